/*
 * Wraps the live screen's control bar from an already inflated view_control_live. It finds the
 * player name, scale, the speed stepper and across by id once. There is no inflate method; the
 * caller passes in the bar's LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomUpDownView;
import com.mianmiTV.yi.R;

// Views of view_control_live: the live screen's control bar.
public final class LiveControlBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView playerText;
    public final TextView scale;
    public final CustomUpDownView speed;
    public final TextView across;

    public LiveControlBinding(LinearLayout root) {
        this.root = root;
        playerText = root.findViewById(R.id.playerText);
        scale = root.findViewById(R.id.scale);
        speed = root.findViewById(R.id.speed);
        across = root.findViewById(R.id.across);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
