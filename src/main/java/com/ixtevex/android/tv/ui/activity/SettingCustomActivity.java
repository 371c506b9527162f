/*
 * Shows the stored default play speed and wires four rows. A long press on the speed row opens a
 * menu (MenuLongClickListener kind 1). The weather test, cache clearing and restart rows each open
 * a confirmation dialog. Each dialog's positive button hands the work to its own listener, and the
 * negative button has no listener, so it only closes the dialog.
 */
package com.ixtevex.android.tv.ui.activity;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mianmiTV.yi.R;

import app.listener.DialogClickListener;
import app.ui.actions.ConfirmDialogListener;
import app.ui.actions.MenuLongClickListener;
import app.ui.actions.SettingDialogClickListener;
import app.ui.binding.ActivitySettingCustomBinding;
import base.BaseActivity;
import config.AppConfig;

// Custom settings: the default play speed, the weather test, clearing the cache and the restart.
public class SettingCustomActivity extends BaseActivity {
    public static int state;
    public static final int REQUEST_CODE = 0;

    public ActivitySettingCustomBinding binding;

    @Override
    public ViewBinding getBinding() {
        binding = ActivitySettingCustomBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        // The stored speed with "x" appended.
        binding.speedText.setText(getSpeedText());
        // The speed row takes focus first, so a remote's D-pad starts at the top row.
        binding.speed.requestFocus();
    }

    @Override
    public void setListeners() {
        binding.speed.setOnLongClickListener(new MenuLongClickListener(this, 1));
        // The weather of the saved city, asked once after a confirmation (ConfirmDialogListener 0).
        binding.weatherTest.setOnClickListener(v -> new MaterialAlertDialogBuilder(this).setTitle(R.string.setting_weather_test)
                .setMessage(R.string.weather_test_ask).setNegativeButton(R.string.dialog_negative, null)
                .setPositiveButton(R.string.dialog_positive, new ConfirmDialogListener(this, 0)).show());
        // The cache files are deleted on a thread of their own after a confirmation (DialogClickListener 2).
        binding.cache.setOnClickListener(v -> new MaterialAlertDialogBuilder(this).setTitle(R.string.setting_cache_clear)
                .setMessage(R.string.dialog_cache_clear).setNegativeButton(R.string.dialog_negative, null)
                .setPositiveButton(R.string.dialog_positive, new DialogClickListener(this, 2)).show());
        // The restart runs only from the positive button of this dialog
        // (SettingDialogClickListener kind 0).
        binding.restart.setOnClickListener(v -> new MaterialAlertDialogBuilder(this).setTitle(R.string.dialog_restart_app)
                .setMessage(R.string.dialog_restart_app_now).setNegativeButton(R.string.dialog_negative, null)
                .setPositiveButton(R.string.dialog_positive, new SettingDialogClickListener(this, 0)).show());
    }

    /**
     * Built from AppConfig on each call, so it gives the speed stored at that moment and not a
     * cached string.
     */
    public String getSpeedText() {
        return AppConfig.getSpeed() + "x";
    }
}
