/*
 * Builds its view binding by hand from the inflated layout, shows the stored config-cache option,
 * and attaches click listeners of three listener classes to the rows. As
 * InputDialogHolder.Callback it receives the typed proxy port. That port is stored in AppConfig
 * and also applied at once to the shared TextDownloader.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

import app.net.TextDownloader;
import app.ui.actions.SettingClickListener;
import app.ui.actions.SettingNavClickListener;
import app.ui.actions.SettingNavClickListener2;
import app.ui.binding.ActivitySettingNavBinding;
import base.BaseActivity;
import config.AppConfig;
import dialog.InputDialogHolder;
import proxy.ProxyFactory;

// The settings hub: the settings screens, the config cache option, the proxy port and the reset.
public class SettingNavActivity extends BaseActivity implements InputDialogHolder.Callback {
    public ActivitySettingNavBinding binding;
    public String[] cacheOptions;

    @Override
    public ViewBinding getBinding() {
        // The layout is inflated with no parent, and its root is cast to NestedScrollView, so the
        // layout root must be one or a ClassCastException follows. The views are passed to the
        // constructor by position, so two ids of the same view type swapped in this list would
        // compile but bind the wrong views.
        View v = getLayoutInflater().inflate(R.layout.activity_setting_nav, null, false);
        binding = new ActivitySettingNavBinding((NestedScrollView) v,
                v.findViewById(R.id.setting), v.findViewById(R.id.setting_text),
                v.findViewById(R.id.custom), v.findViewById(R.id.custom_text),
                v.findViewById(R.id.danmu), v.findViewById(R.id.danmu_text),
                v.findViewById(R.id.player_group), v.findViewById(R.id.player_rows), v.findViewById(R.id.player),
                (TextView) v.findViewById(R.id.player_text), (ImageView) v.findViewById(R.id.player_icon),
                v.findViewById(R.id.cache), (ImageView) v.findViewById(R.id.cache_icon), (TextView) v.findViewById(R.id.cache_text),
                v.findViewById(R.id.more_group), v.findViewById(R.id.option), (TextView) v.findViewById(R.id.option_text),
                v.findViewById(R.id.input), (TextView) v.findViewById(R.id.input_text), (ImageView) v.findViewById(R.id.input_icon),
                v.findViewById(R.id.reset), (ImageView) v.findViewById(R.id.reset_icon), (TextView) v.findViewById(R.id.reset_text),
                (ImageView) v.findViewById(R.id.reset_icon2), (ImageView) v.findViewById(R.id.reset_icon3),
                v.findViewById(R.id.about), (TextView) v.findViewById(R.id.about_text));
        return binding;
    }

    @Override
    public void initViews() {
        cacheOptions = getResources().getStringArray(R.array.setting_config_cache);
        // The stored option indexes setting_config_cache; an index outside the array throws here.
        binding.cacheText.setText(cacheOptions[AppConfig.getConfigCache()]);
        // row1 takes focus first, so a remote's D-pad starts at the top of the list.
        binding.row1.requestFocus();
    }

    @Override
    public void setListeners() {
        binding.row1.setOnClickListener(new SettingClickListener(this, 0));
        binding.row2.setOnClickListener(new SettingClickListener(this, 1));
        binding.row11.setOnClickListener(new SettingClickListener(this, 2));
        binding.row3.setOnClickListener(new SettingNavClickListener(this, 0));
        binding.row10.setOnClickListener(new SettingNavClickListener(this, 1));
        binding.row6.setOnClickListener(new SettingNavClickListener2(this, 0));
        binding.row7.setOnClickListener(new SettingNavClickListener2(this, 1));
        binding.row9.setOnClickListener(new SettingNavClickListener2(this, 2));
    }

    // The option dialog opens on the stored cache option.
    public int getSelectedIndex() {
        // This is the same index that the cache text is built from, so the dialog's preset matches
        // the text shown.
        return AppConfig.getConfigCache();
    }

    // The proxy port typed in the input dialog; anything but a port number means no proxy.
    @Override
    public void onInput(String text) {
        // String.matches tests the whole text, so "8080" gives 8080, while "", "80a" and "123456"
        // give 0. With at most five digits, parseInt cannot overflow.
        int port = text.matches("\\d{1,5}") ? Integer.parseInt(text) : 0;
        AppConfig.put("proxy_port", port);
        // The port is stored for later launches and, from the same value, the downloader's proxy
        // is rebuilt now, so both agree.
        TextDownloader.Holder.INSTANCE.setProxy(ProxyFactory.create(port));
    }
}
