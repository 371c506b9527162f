/*
 * Shows whether the system caption style is on, as stored in AppConfig. A click flips the stored
 * flag and redraws the text. A long press opens a menu (MenuLongClickListener kind 2).
 */
package com.ixtevex.android.tv.ui.activity;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

import app.ui.actions.MenuLongClickListener;
import app.ui.binding.ActivitySettingPlayerBinding;
import base.BaseActivity;
import config.AppConfig;

// Player settings: the system caption style, turned on here and edited in the system settings.
public class SettingPlayerActivity extends BaseActivity {
    public ActivitySettingPlayerBinding binding;

    @Override
    public ViewBinding getBinding() {
        binding = ActivitySettingPlayerBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        setCaptionText();
        binding.caption.requestFocus();
    }

    @Override
    public void setListeners() {
        binding.caption.setOnLongClickListener(new MenuLongClickListener(this, 2));
        binding.caption.setOnClickListener(v -> {
            // The flag is written before setCaptionText reads it back, so the row shows the value
            // that was just saved.
            AppConfig.put("caption", !AppConfig.isCaption());
            setCaptionText();
        });
    }

    public void setCaptionText() {
        binding.captionText.setText(AppConfig.isCaption() ? R.string.setting_on : R.string.setting_off);
    }
}
