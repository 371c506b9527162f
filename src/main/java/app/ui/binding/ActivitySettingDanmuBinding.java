/*
 * Holds the danmu settings views: five rows (load, alpha, line, scale, speed). Each row is a
 * LinearLayout paired with a TextView for its current value, and all are found by id once in the
 * constructor. inflate builds activity_setting_danmu without a parent, and getRoot returns that
 * same LinearLayout for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of the danmu settings screen: a row and its value for each setting.
public final class ActivitySettingDanmuBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout danmuLoad;
    public final TextView danmuLoadText;
    public final LinearLayout alpha;
    public final TextView alphaText;
    public final LinearLayout line;
    public final TextView lineText;
    public final LinearLayout scale;
    public final TextView scaleText;
    public final LinearLayout speed;
    public final TextView speedText;

    /**
     * Each pair uses the ids x and x_text. Renaming one id in the layout without changing it here
     * leaves a null field that fails only when it is used.
     */
    public ActivitySettingDanmuBinding(LinearLayout root) {
        this.root = root;
        danmuLoad = root.findViewById(R.id.danmu_load);
        danmuLoadText = root.findViewById(R.id.danmu_load_text);
        alpha = root.findViewById(R.id.alpha);
        alphaText = root.findViewById(R.id.alpha_text);
        line = root.findViewById(R.id.line);
        lineText = root.findViewById(R.id.line_text);
        scale = root.findViewById(R.id.scale);
        scaleText = root.findViewById(R.id.scale_text);
        speed = root.findViewById(R.id.speed);
        speedText = root.findViewById(R.id.speed_text);
    }

    public static ActivitySettingDanmuBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied until the caller attaches
        // it.
        return new ActivitySettingDanmuBinding((LinearLayout) inflater.inflate(R.layout.activity_setting_danmu, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
