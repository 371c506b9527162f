package app.font;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

import androidx.core.content.res.ResourcesCompat;

/** Runs one of several deferred actions, chosen by {@code kind}, on {@code target} with an int {@code value}. */
public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    @Override
    public final void run() {
        // Other kinds do nothing: the list-picker refreshes served a library copy that stays out.
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) target).onFontRetrievalFailed(value);
                break;
            case 1:
                LiveActivity activity = (LiveActivity) target;
                int index = value;
                activity.setSelection(index);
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
