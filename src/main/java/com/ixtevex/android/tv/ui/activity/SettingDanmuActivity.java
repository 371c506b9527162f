/*
 * Fills each row's text from the values stored in AppConfig and attaches a listener to each row.
 * Loading is switched by ClickHandler. Opacity and speed use DanmuSettingClickListener, and lines
 * and size use DanmuSettingSliderListener, each with kinds 0 and 1.
 */
package com.ixtevex.android.tv.ui.activity;

import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

import app.listener.ClickHandler;
import app.ui.actions.DanmuSettingClickListener;
import app.ui.actions.DanmuSettingSliderListener;
import app.ui.binding.ActivitySettingDanmuBinding;
import base.BaseActivity;
import config.AppConfig;

// Danmu settings: loading on or off, opacity, lines, size and speed.
public class SettingDanmuActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public ActivitySettingDanmuBinding binding;
    public String[] speeds;

    @Override
    public ViewBinding getBinding() {
        binding = ActivitySettingDanmuBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        // The stored speed is an index into this array. A value outside the array makes the
        // setText on the speed text throw.
        speeds = getResources().getStringArray(R.array.setting_danmu_speed);
        binding.danmuLoadText.setText(getString(AppConfig.isDanmuLoad() ? R.string.setting_on : R.string.setting_off));
        // The opacity is shown as a percentage, for example a stored 80 reads "80%".
        binding.alphaText.setText(AppConfig.getDanmuAlpha() + "%");
        binding.lineText.setText(String.valueOf(AppConfig.getDanmuLine()));
        binding.scaleText.setText(String.valueOf(AppConfig.getDanmuScale()));
        binding.speedText.setText(speeds[AppConfig.getDanmuSpeed()]);
        binding.danmuLoad.requestFocus();
    }

    @Override
    public void setListeners() {
        // The danmaku loading row turns loading on or off (ClickHandler 8).
        binding.danmuLoad.setOnClickListener(new ClickHandler(this, 8));
        binding.alpha.setOnClickListener(new DanmuSettingClickListener(this, 0));
        binding.speed.setOnClickListener(new DanmuSettingClickListener(this, 1));
        // Lines and size use the slider listener, while opacity and speed above use the click
        // listener.
        binding.line.setOnClickListener(new DanmuSettingSliderListener(this, 0));
        binding.scale.setOnClickListener(new DanmuSettingSliderListener(this, 1));
    }
}
