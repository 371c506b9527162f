/*
 * Wraps the cast screen's control bar once it is inflated, finding image, play, the player name,
 * scale and the speed stepper inside it. There is no inflate method, so the caller passes in a
 * LinearLayout already built from view_control_cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomUpDownView;
import com.mianmiTV.yi.R;

// Views of view_control_cast: the cast screen's control bar.
public final class CastControlBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView image;
    public final TextView play;
    public final TextView playerText;
    public final TextView scale;
    public final CustomUpDownView speed;

    public CastControlBinding(LinearLayout root) {
        this.root = root;
        image = root.findViewById(R.id.image);
        play = root.findViewById(R.id.play);
        playerText = root.findViewById(R.id.playerText);
        scale = root.findViewById(R.id.scale);
        // speed is a CustomUpDownView, not a TextView like the other controls.
        speed = root.findViewById(R.id.speed);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
