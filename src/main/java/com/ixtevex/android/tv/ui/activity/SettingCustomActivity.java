package com.ixtevex.android.tv.ui.activity;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mianmiTV.yi.R;

import app.ui.actions.MenuLongClickListener;
import app.ui.actions.SettingDialogClickListener;
import app.ui.binding.ActivitySettingCustomBinding;
import base.BaseActivity;
import config.AppConfig;

// Custom settings: the default play speed and the restart.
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
        binding.speedText.setText(getSpeedText());
        binding.speed.requestFocus();
    }

    @Override
    public void setListeners() {
        binding.speed.setOnLongClickListener(new MenuLongClickListener(this, 1));
        binding.restart.setOnClickListener(v -> new MaterialAlertDialogBuilder(this).setTitle(R.string.dialog_restart_app)
                .setMessage(R.string.dialog_restart_app_now).setNegativeButton(R.string.dialog_negative, null)
                .setPositiveButton(R.string.dialog_positive, new SettingDialogClickListener(this, 0)).show());
    }

    public String getSpeedText() {
        return AppConfig.getSpeed() + "x";
    }
}
