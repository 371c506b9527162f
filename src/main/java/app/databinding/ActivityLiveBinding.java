/*
 * Holds the live screen's views, found by id once in the constructor, so the activity reaches the
 * players, lists, info, controls and progress bar through final fields; inflate builds the layout
 * without a parent and wraps its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

import app.ui.binding.LiveControlBinding;
import app.ui.binding.LiveInfoBinding;

// Views of activity_live: the two player views, the group and channel lists, info and controls.
public final class ActivityLiveBinding implements ViewBinding {
    public final FrameLayout root;
    public final PlayerView video;
    public final PlayerView surface;
    /**
     * recycler is a LinearLayout, not a RecyclerView; the two lists are group and channel.
     */
    public final LinearLayout recycler;
    public final RecyclerView group;
    public final View divide;
    public final RecyclerView channel;
    public final LiveInfoBinding info;
    public final LiveControlBinding control;
    public final ProgressBar progress;

    public ActivityLiveBinding(FrameLayout root) {
        this.root = root;
        video = root.findViewById(R.id.video);
        surface = root.findViewById(R.id.surface);
        recycler = root.findViewById(R.id.recycler);
        group = root.findViewById(R.id.group);
        divide = root.findViewById(R.id.divide);
        channel = root.findViewById(R.id.channel);
        // The info and control areas are wrapped in bindings of their own, which look up their
        // inner views from these containers.
        info = new LiveInfoBinding(root.findViewById(R.id.info));
        control = new LiveControlBinding(root.findViewById(R.id.control));
        progress = root.findViewById(R.id.progress);
    }

    public static ActivityLiveBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a FrameLayout.
        return new ActivityLiveBinding((FrameLayout) inflater.inflate(R.layout.activity_live, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
