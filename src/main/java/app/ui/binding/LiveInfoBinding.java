/*
 * Wraps an already inflated view_info_live and exposes its single title text view. There is no
 * inflate method, so the caller passes in the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of view_info_live: the name of the channel playing.
public final class LiveInfoBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView title;

    public LiveInfoBinding(LinearLayout root) {
        this.root = root;
        title = root.findViewById(R.id.title);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
