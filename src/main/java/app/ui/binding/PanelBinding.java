/*
 * Wraps the video screens' control panel after it has been inflated elsewhere. bind takes the
 * panel's root View, casts it to LinearLayout and finds sixteen child views by id. Most controls
 * are TextViews. speed, opening, ending and textSize are CustomUpDownView steppers, image is an
 * ImageView and parse is a CustomHorizontalGridView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomHorizontalGridView;
import com.ixtevex.android.tv.ui.custom.CustomUpDownView;
import com.mianmiTV.yi.R;

/**
 * The control panel of the video screens (view_control_video).
 */
public final class PanelBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView prev;
    public final TextView next;
    public final TextView episodes;
    public final CustomUpDownView speed;
    public final CustomUpDownView opening;
    public final CustomUpDownView ending;
    public final TextView reset;
    public final TextView danmu;
    public final TextView decode;
    public final TextView player;
    public final TextView scale;
    public final TextView toggle;
    public final TextView keep;
    public final CustomUpDownView textSize;
    public final ImageView image;
    public final CustomHorizontalGridView parse;

    /**
     * The constructor is private, so bind is the only way in. A root that is not a LinearLayout
     * throws ClassCastException here.
     */
    private PanelBinding(View root) {
        this.root = (LinearLayout) root;
        prev = root.findViewById(R.id.prev);
        next = root.findViewById(R.id.next);
        episodes = root.findViewById(R.id.episodes);
        speed = root.findViewById(R.id.speed);
        opening = root.findViewById(R.id.opening);
        ending = root.findViewById(R.id.ending);
        reset = root.findViewById(R.id.reset);
        danmu = root.findViewById(R.id.danmu);
        decode = root.findViewById(R.id.decode);
        player = root.findViewById(R.id.player);
        scale = root.findViewById(R.id.scale);
        toggle = root.findViewById(R.id.toggle);
        keep = root.findViewById(R.id.keep);
        // textSize uses the id text_size; it is the only field whose name differs from its id.
        textSize = root.findViewById(R.id.text_size);
        image = root.findViewById(R.id.image);
        parse = root.findViewById(R.id.parse);
    }

    public static PanelBinding bind(View root) {
        // Each call builds a new binding and repeats all sixteen lookups; keeping the result
        // avoids repeating them.
        return new PanelBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
