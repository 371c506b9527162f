/*
 * Holds two text views, and getRoot returns primaryText as the root for every kind value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public final class StatusTextBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final TextView primaryText;
    /**
     * Neither getContentView nor getRoot reads this field.
     */
    public final TextView secondaryText;
    /**
     * All five branches return primaryText, so kind does not change the result.
     */
    public final TextView getContentView() {
        switch (kind) {
            case 0:
                return primaryText;
            case 1:
                return primaryText;
            case 2:
                return primaryText;
            case 3:
                return primaryText;
            default:
                return primaryText;
        }
    }
    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return getContentView();
            case 1:
                return getContentView();
            case 2:
                return getContentView();
            case 3:
                return getContentView();
            default:
                return getContentView();
        }
    }

    /**
     * The class has no inflate or bind, so callers pass views they have already found; kind is
     * stored without a range check, and any int is accepted.
     */
    public StatusTextBinding(TextView primaryText, TextView secondaryText, int kind) {
        this.kind = kind;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
