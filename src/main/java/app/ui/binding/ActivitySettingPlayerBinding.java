/*
 * Binds the player settings screen's single row, caption, and its value text. Both are found by id
 * once after activity_setting_player is inflated without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of the player settings screen.
public final class ActivitySettingPlayerBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout caption;
    public final TextView captionText;

    /**
     * If either id is missing from the layout, its field stays null.
     */
    public ActivitySettingPlayerBinding(LinearLayout root) {
        this.root = root;
        caption = root.findViewById(R.id.caption);
        captionText = root.findViewById(R.id.caption_text);
    }

    public static ActivitySettingPlayerBinding inflate(LayoutInflater inflater) {
        // The returned root is not attached; the caller must attach it.
        return new ActivitySettingPlayerBinding((LinearLayout) inflater.inflate(R.layout.activity_setting_player, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
