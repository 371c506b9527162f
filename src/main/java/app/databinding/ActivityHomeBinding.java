/*
 * Finds every view of the home screen by id once, in the constructor, so the activity reaches the
 * toolbar buttons, clock, container and overlay through final fields; inflate builds the layout
 * without a parent and wraps its root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of activity_home: the toolbar with its buttons, notice icon and clock, the container of
// the home UI and the back-to-top button.
public final class ActivityHomeBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LinearLayout toolbar;
    public final TextView search;
    public final TextView live;
    public final TextView history;
    public final TextView push;
    public final TextView ranking;
    public final TextView user;
    public final TextView service;
    public final TextView theme;
    public final ImageView info;
    // The notice icon under the name DispatchRunnable 20 reads.
    public final ImageView infoIcon;
    public final TextView time;
    public final FrameLayout container;
    public final TextView backTop;
    public final View overlay;

    /**
     * A view id missing from the layout leaves its field null, which only shows when the field is
     * first used.
     */
    public ActivityHomeBinding(RelativeLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        search = root.findViewById(R.id.search);
        live = root.findViewById(R.id.live);
        history = root.findViewById(R.id.history);
        push = root.findViewById(R.id.push);
        ranking = root.findViewById(R.id.ranking);
        user = root.findViewById(R.id.user);
        service = root.findViewById(R.id.service);
        theme = root.findViewById(R.id.theme);
        info = root.findViewById(R.id.info);
        // infoIcon is not looked up again: it is the same ImageView as info, so anything set
        // through one is seen through the other.
        infoIcon = info;
        time = root.findViewById(R.id.time);
        container = root.findViewById(R.id.container);
        backTop = root.findViewById(R.id.backTop);
        overlay = root.findViewById(R.id.overlay);
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a RelativeLayout or the cast throws; with no parent, the
        // caller attaches the root itself, as a content view.
        return new ActivityHomeBinding((RelativeLayout) inflater.inflate(R.layout.activity_home, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
