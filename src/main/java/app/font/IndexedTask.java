package app.font;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

import picker.ListPicker;

/** Runs one of several deferred actions, chosen by {@code kind}, on {@code target} with an int {@code value}. */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    @Override
    public final void run() {
        // Any kind other than 0 to 2 takes the default branch and must have a
        // ListPicker.SecondaryAdapter as target.
        switch (kind) {
            case 0:
                ((FontResources.FontCallback) target).onFontFailed(value);
                break;
            case 1:
                LiveActivity activity = (LiveActivity) target;
                int index = value;
                activity.setSelection(index);
                break;
            case 2:
                ListPicker.PrimaryAdapter holder2 = (ListPicker.PrimaryAdapter) target;
                // Refreshes the item at value and then the one at selected, in that order; when
                // they are equal the same item is refreshed twice.
                holder2.refreshItem(value);
                holder2.refreshItem(holder2.selected);
                break;
            default:
                ListPicker.SecondaryAdapter holder = (ListPicker.SecondaryAdapter) target;
                holder.refreshItem(value);
                holder.refreshItem(holder.selected);
                break;

        }
    }

    /**
     * Argument order is target, then value, then kind.
     */
    public IndexedTask(Object ob, int i, int kind) {
        this.kind = kind;
        target = ob;
        value = i;
    }
}
