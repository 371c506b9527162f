/*
 * Handles three settings-menu buttons, chosen by the mode fixed at construction. Mode 0 opens the
 * main settings, mode 1 opens the custom settings screen, and any other mode asks before resetting
 * the app.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.SettingActivity;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;
import com.mianmiTV.yi.R;

public final class SettingClickListener implements View.OnClickListener {
    public final SettingNavActivity activity;
    public final int mode;

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                SettingActivity.start(activity);
                return;
            case 1:
                activity.startActivity(new Intent(activity, SettingCustomActivity.class));
                return;
            // The confirm dialog's negative button has no listener, so it only dismisses. The
            // reset itself is left to SettingDialogClickListener mode 1, which runs on the
            // positive button.
            default:
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0);
                builder.setTitle(R.string.dialog_reset_app);
                builder.setMessage(R.string.dialog_reset_app_data);
                builder.setNegativeButton(R.string.dialog_negative, null).setPositiveButton(R.string.dialog_positive, new SettingDialogClickListener(activity, 1)).show();
        }
    }

    public SettingClickListener(SettingNavActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
