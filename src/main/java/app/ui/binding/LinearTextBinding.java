/*
 * Pairs a LinearLayout with a TextView, and getRoot returns the layout whatever kind holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LinearTextBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final LinearLayout contentLayout;
    public final TextView textView;

    /**
     * Both branches return contentLayout, so kind never changes the result.
     */
    public final LinearLayout getContentLayout() {
        switch (kind) {
            case 0:
                return contentLayout;
            default:
                return contentLayout;
        }
    }
    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return getContentLayout();
            default:
                return getContentLayout();
        }
    }

    /**
     * There is no inflate or bind here, so callers pass views they have already found; kind is
     * stored unchecked.
     */
    public LinearTextBinding(LinearLayout contentLayout, TextView textView, int kind) {
        this.kind = kind;
        this.contentLayout = contentLayout;
        this.textView = textView;
    }
}
