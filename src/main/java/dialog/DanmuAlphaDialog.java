/*
 * The danmu alpha slider dialog, from 10 to 100 in whole steps.
 */
package dialog;

import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;
import com.mianmiTV.yi.R;

public final class DanmuAlphaDialog extends DanmuSliderDialog {
    public DanmuAlphaDialog(SettingDanmuActivity activity) {
        super(activity, R.string.setting_danmu_alpha, 10, 100, 1);
    }
}
