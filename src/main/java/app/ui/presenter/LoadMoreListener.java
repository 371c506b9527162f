package app.ui.presenter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to its end, once at a time: loading stays set
 * until the page's answer arrives, and ended stops asking after the last page.
 */
public final class LoadMoreListener extends RecyclerView.OnScrollListener {
    public interface Callback {
        void onLoadMore(String page);
    }

    public final Callback callback;
    public boolean loading;
    public boolean ended;
    public int page = 1;

    public LoadMoreListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // canScrollVertically(1) is false only at the bottom; while loading, or after the last
        // page, a scroll asks for nothing.
        if (loading || ended || view.canScrollVertically(1)) return;
        // page starts at 1, so the first request asks for "2".
        page++;
        callback.onLoadMore(String.valueOf(page));
    }
}
