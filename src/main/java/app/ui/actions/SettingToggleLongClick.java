/*
 * Handles long clicks on the settings screen. Code 0 opens an editable config dialog of type 0 and
 * records that type on the activity. Any other code flips the app_h flag in ConfigStore and toasts
 * whether automatic background is now on or off.
 */
package app.ui.actions;

import android.view.View;

import app.ui.dialog.ConfigDialog;
import app.util3.ToastUtil;
import config.ConfigStore;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingToggleLongClick implements View.OnLongClickListener {
    public final int switching_field;
    public final SettingActivity activity;

    public SettingToggleLongClick(SettingActivity settingActivity, int i) {
        switching_field = i;
        activity = settingActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        SettingActivity settingActivity = activity;
        switch (switching_field) {
            case 0:
                ConfigDialog dialog = new ConfigDialog(settingActivity);
                // configType is set to the same type as the dialog, 0 here against 1 in the other
                // settings long click.
                settingActivity.configType = 0;
                dialog.type = 0;
                dialog.edit = true;
                dialog.show();
                return true;
            default:
                // A missing app_h reads as false, so the first long click turns it on; the toast
                // reads the stored value again after the write.
                ConfigStore.put("app_h", !ConfigStore.get("app_h", false));
                ToastUtil.show(ConfigStore.get("app_h", false) ? "已开启自动背景" : "已关闭自动背景");
                return true;
        }
    }
}
