/*
 * Looks up the cast screen's views by id once, in the constructor, and keeps them in final fields
 * so callers never search the tree again; inflate builds the layout and hands its root to the
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

import app.ui.binding.CastControlBinding;

// Views of activity_cast: the two player views, the volume and the control bar.
public final class ActivityCastBinding implements ViewBinding {
    public final FrameLayout root;
    public final PlayerView video;
    public final PlayerView surface;
    public final CastVolumeBinding volume;
    public final CastControlBinding control;

    public ActivityCastBinding(FrameLayout root) {
        this.root = root;
        video = root.findViewById(R.id.video);
        surface = root.findViewById(R.id.surface);
        // The volume and control areas get bindings of their own, built from their container
        // views.
        volume = new CastVolumeBinding(root.findViewById(R.id.volume));
        control = new CastControlBinding(root.findViewById(R.id.control));
    }

    public static ActivityCastBinding inflate(LayoutInflater inflater) {
        // There is no parent here, so the caller attaches the root.
        return new ActivityCastBinding((FrameLayout) inflater.inflate(R.layout.activity_cast, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
