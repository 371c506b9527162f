/*
 * Holds the cast volume row's views. The constructor takes an already inflated LinearLayout, looks
 * up the up-down control by id once, and getRoot hands that layout back.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.custom.CustomUpDownView;
import com.mianmiTV.yi.R;

// Views of view_volume_cast: the cast volume, stepped with up and down.
public final class CastVolumeBinding implements ViewBinding {
    public final LinearLayout root;
    public final CustomUpDownView value;

    public CastVolumeBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null when the layout has no R.id.value view, so value can be null.
        value = root.findViewById(R.id.value);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
