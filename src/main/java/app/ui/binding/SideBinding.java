/*
 * Wraps the poster and background image views shown over the player of the video screens. bind
 * casts the given root to FrameLayout and finds both views by id once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

/**
 * The poster and background over the player of the video screens (view_widget_video).
 */
public final class SideBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView background;
    public final ImageView poster;

    /**
     * The constructor is private, so bind is the only way in. A root that is not a FrameLayout
     * throws ClassCastException here.
     */
    private SideBinding(View root) {
        this.root = (FrameLayout) root;
        background = root.findViewById(R.id.background);
        poster = root.findViewById(R.id.poster);
    }

    public static SideBinding bind(View root) {
        return new SideBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
