/*
 * Builds a single-choice dialog over the activity's cacheOptions with params.position preselected;
 * a pick stores its index, shows that option's text in the activity's cache label and dismisses.
 * Set params.position before show, because the builder reads it only there.
 */
package dialog;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;
import com.mianmiTV.yi.R;

import config.AppConfig;

// Picks one of the settings screen's config cache options, starting on params.position.
public final class OptionDialog {
    public static final class Params {
        public int position;
    }

    public final Params params = new Params();
    public final SettingNavActivity activity;
    public AlertDialog dialog;

    public OptionDialog(SettingNavActivity activity) {
        this.activity = activity;
    }

    public void show() {
        dialog = new MaterialAlertDialogBuilder(activity).setTitle(R.string.setting_config_cache)
                .setSingleChoiceItems(activity.cacheOptions, params.position, (d, which) -> {
                    // The stored value is the index, not the label: picking the third option
                    // stores 2.
                    AppConfig.put("config_cache", which);
                    activity.binding.cacheText.setText(activity.cacheOptions[which]);
                    d.dismiss();
                }).show();
    }
}
