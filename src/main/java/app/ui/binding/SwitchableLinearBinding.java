/*
 * Holds a LinearLayout and two further views, and getRoot returns the LinearLayout for every kind
 * value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class SwitchableLinearBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final LinearLayout contentLayout;
    /**
     * firstView and secondView are typed only as View, so callers that need a subclass method must
     * cast them.
     */
    public final View firstView;
    public final View secondView;
    /**
     * Both branches return contentLayout, whatever kind holds.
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

    public SwitchableLinearBinding(LinearLayout contentLayout, View firstView, View secondView, int kind) {
        this.kind = kind;
        this.contentLayout = contentLayout;
        this.firstView = firstView;
        this.secondView = secondView;
    }

}
