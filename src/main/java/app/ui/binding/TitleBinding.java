/*
 * Holds a title and a subtitle text view; getRoot returns titleText as the root whatever kind
 * holds.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

public final class TitleBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * All three branches return titleText, so subtitleText never becomes the root.
     */
    public final TextView getContentView() {
        switch (kind) {
            case 0:
                return titleText;
            case 1:
                return titleText;
            default:
                return titleText;
        }
    }
    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return getContentView();
            case 1:
                return getContentView();
            default:
                return getContentView();
        }
    }

    /**
     * Built directly by callers; kind is stored as given, with no range check.
     */
    public TitleBinding(TextView titleText, TextView subtitleText, int kind) {
        this.kind = kind;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
