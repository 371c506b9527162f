/*
 * The danmu scale slider dialog, from 0.5 to 2.0 in steps of 0.1, so 16 values.
 */
package dialog;

import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;
import com.mianmiTV.yi.R;

public final class DanmuScaleDialog extends DanmuSliderDialog {
    public DanmuScaleDialog(SettingDanmuActivity activity) {
        super(activity, R.string.setting_danmu_scale, 0.5f, 2.0f, 0.1f);
    }
}
