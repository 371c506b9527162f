/*
 * Bundles a LinearLayout with an image and a caption, and getRoot returns the layout for any kind
 * value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ImageItemBinding implements androidx.viewbinding.ViewBinding {
    public final int kind;
    public final LinearLayout contentLayout;
    public final ImageView thumbnail;
    public final TextView caption;
    /**
     * Both branches return contentLayout, so kind does not alter the result.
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
     * Callers build it directly, since the class has no inflate or bind; kind is stored as given,
     * with no range check.
     */
    public ImageItemBinding(LinearLayout contentLayout, ImageView thumbnail, TextView caption, int kind) {
        this.kind = kind;
        this.contentLayout = contentLayout;
        this.thumbnail = thumbnail;
        this.caption = caption;
    }
}
