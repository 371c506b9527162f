/*
 * Finds the settings screen's views by id once, when the binding is built, and exposes them as
 * fields. inflate builds activity_setting without a parent. Each config row (site, live, wall) and
 * the backup row is a LinearLayout paired with a TextView that shows its value.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of the settings screen: the config rows and the backup row.
public final class ActivitySettingBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout site;
    public final TextView siteText;
    public final LinearLayout live;
    public final TextView liveText;
    public final LinearLayout wall;
    public final TextView wallText;
    public final LinearLayout backup;
    public final TextView backupText;

    /**
     * Each pair uses the ids x and x_text. A view that is missing from the layout leaves its field
     * null here, and the failure only comes later, when the field is used.
     */
    public ActivitySettingBinding(LinearLayout root) {
        this.root = root;
        site = root.findViewById(R.id.site);
        siteText = root.findViewById(R.id.site_text);
        live = root.findViewById(R.id.live);
        liveText = root.findViewById(R.id.live_text);
        wall = root.findViewById(R.id.wall);
        wallText = root.findViewById(R.id.wall_text);
        backup = root.findViewById(R.id.backup);
        backupText = root.findViewById(R.id.backup_text);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the root's XML layout params are not applied and
        // the root is not attached; the caller must attach it.
        return new ActivitySettingBinding((LinearLayout) inflater.inflate(R.layout.activity_setting, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
