/*
 * Handles three settings-menu buttons, chosen by the mode fixed at construction. They open the
 * player settings, step through the cache options in place, or open the option dialog.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import dialog.OptionDialog;
import config.AppConfig;

import com.ixtevex.android.tv.ui.activity.SettingNavActivity;
import com.ixtevex.android.tv.ui.activity.SettingPlayerActivity;

public final class SettingNavClickListener2 implements View.OnClickListener {
    public final SettingNavActivity activity;
    public final int mode;

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, SettingPlayerActivity.class));
                return;
            case 1:
                // Steps the stored cache index around the option array and wraps at the end. With
                // 3 options, 2 becomes 0 and 0 becomes 1. The new index is saved under
                // "config_cache" before the label shows the matching option.
                int n = AppConfig.getConfigCache();
                if (n == activity.cacheOptions.length - 1) {
                    n = 0;
                } else {
                    n++;
                }
                AppConfig.put("config_cache", n);
                ((TextView) activity.binding.cacheText).setText(activity.cacheOptions[n]);
                return;
            default:
                // The dialog opens with the activity's current selection already chosen.
                OptionDialog dialog = new OptionDialog(activity);
                dialog.params.position = activity.getSelectedIndex();
                dialog.show();
        }
    }

    public SettingNavClickListener2(SettingNavActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
