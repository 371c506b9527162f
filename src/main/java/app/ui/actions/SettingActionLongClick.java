/*
 * Handles long clicks on the settings screen. Code 0 opens an editable config dialog of type 1 and
 * records that type on the activity. Any other code flips the automatic-backup setting and
 * refreshes the backup label.
 */
package app.ui.actions;

import android.view.View;

import config.AppConfig;
import app.ui.dialog.ConfigDialog;

import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingActionLongClick implements View.OnLongClickListener {
    public final int switching_field;
    public final SettingActivity activity;

    public SettingActionLongClick(SettingActivity settingActivity, int i) {
        switching_field = i;
        activity = settingActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        SettingActivity settingActivity = activity;
        switch (switching_field) {
            case 0:
                ConfigDialog dialog = new ConfigDialog(settingActivity);
                // The activity's configType mirrors the dialog's type, which is 1 here; the other
                // settings long click uses 0 for both.
                settingActivity.configType = 1;
                dialog.type = 1;
                dialog.edit = true;
                dialog.show();
                return true;
            default:
                // The new value is the negation of the current one, so each long click alternates
                // it, and the label text is read again afterwards to reflect the change.
                AppConfig.put("backup_auto", !AppConfig.isBackupAuto());
                settingActivity.binding.backupText.setText(AppDatabase.getBackupText());
                return true;
        }
    }
}
