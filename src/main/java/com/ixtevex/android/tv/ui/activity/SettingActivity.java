package com.ixtevex.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;

import java.io.IOException;
import java.util.List;

import app.task.DispatchRunnable;
import app.bean.SourceConfig;
import app.config.LiveConfig;
import app.ui.actions.SettingActionLongClick;
import app.ui.actions.SettingCallback;
import app.ui.actions.SettingToggleLongClick;
import app.ui.binding.ActivitySettingBinding;
import app.ui.dialog.ConfigDialog;
import app.util3.ToastUtil;
import base.BaseActivity;
import config.AppConfig;
import config.CallbackTask;
import config.ErrorTask;
import config.VideoConfig;
import config.WallConfig;
import dialog.ChannelMenu;

/**
 * The config addresses (video, live, wallpaper) and the backup setting. A long press edits a
 * config or flips a setting; an address saved in the config dialog is loaded at once.
 */
public class SettingActivity extends BaseActivity implements ConfigDialog.Callback {
    public ActivitySettingBinding binding;
    // The type of the config the dialog edits.
    public int configType;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    // Where a config load ends: the progress closes and the rows show what is in use.
    public static void refresh(SettingActivity activity) {
        ToastUtil.hideProgress();
        activity.updateView();
    }

    @Override
    public ViewBinding getBinding() {
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        updateView();
        // Focus starts on the first row so the D-pad begins there.
        binding.site.requestFocus();
    }

    @Override
    public void setListeners() {
        binding.site.setOnLongClickListener(new SettingToggleLongClick(this, 0));
        // The video configs used before: the one chosen is made the one in use and loaded.
        binding.site.setOnClickListener(v -> new ChannelMenu(this, config -> {
            // onSaved branches on configType, so it is set before the call. A choice from this
            // menu is always loaded as a video config.
            configType = 0;
            onSaved(config.save());
        }).show());
        binding.live.setOnLongClickListener(new SettingActionLongClick(this, 0));
        binding.wall.setOnLongClickListener(new SettingToggleLongClick(this, 1));
        // The wallpaper of the config in use is loaded again.
        binding.wall.setOnClickListener(v -> {
            ToastUtil.showProgress(this);
            WallConfig.Holder.INSTANCE.load(new SettingCallback(this));
        });
        binding.backup.setOnLongClickListener(new SettingActionLongClick(this, 1));
    }

    public void updateView() {
        // Each row shows the first stored config of its type, 0 for video and 1 for live. The
        // wallpaper row shows the video config's wallpaper address.
        binding.siteText.setText(getUrl(0));
        binding.liveText.setText(getUrl(1));
        binding.wallText.setText(VideoConfig.Holder.instance.getWallUrl());
        binding.backupText.setText(AppDatabase.getBackupText());
    }

    private static String getUrl(int type) {
        List<SourceConfig> items = SourceConfig.findByType(type);
        // Empty text when no config of the type is stored.
        return items.isEmpty() ? "" : items.get(0).getUrl();
    }

    // The config dialog saved an address of configType; the video or live config is read from it.
    @Override
    public void onSaved(SourceConfig config) {
        // The progress opens before any load starts, on the main thread.
        ToastUtil.showProgress(this);
        SettingCallback callback = new SettingCallback(this);
        if (configType == 0) {
            // The video config loads through its holder. The config argument itself is not read on
            // this path.
            App.runOnWorker(new DispatchRunnable(VideoConfig.Holder.instance, callback, 13));
        } else if (configType == 1) {
            // The live address is stored before the load starts on the worker.
            AppConfig.put("live_url", config.getUrl());
            App.runOnWorker(() -> loadLive(callback));
        }
    }

    // Runs on a worker, as the video config's load does.
    private static void loadLive(SettingCallback callback) {
        try {
            LiveConfig.Loader.INSTANCE.load();
            // Kind 1 marks the live config for both success and failure, and both results are
            // handed to the main thread.
            App.postToMain(new CallbackTask(callback, 1));
        } catch (IOException | RuntimeException e) {
            App.postToMain(new ErrorTask(callback, e, 1));
        }
    }
}
