/*
 * The danmu line slider dialog, from 1 to 10 in whole steps.
 */
package dialog;

import com.ixtevex.android.tv.ui.activity.SettingDanmuActivity;
import com.mianmiTV.yi.R;

public final class DanmuLineDialog extends DanmuSliderDialog {
    public DanmuLineDialog(SettingDanmuActivity activity) {
        super(activity, R.string.setting_danmu_line, 1, 10, 1);
    }
}
