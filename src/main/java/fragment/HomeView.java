package fragment;

import model.HomeItem;

/**
 * A home screen that shows what a home row entry opens.
 */
public interface HomeView {
    /**
     * Called with the entry that was clicked in a home row.
     */
    void showItem(HomeItem item);
}
