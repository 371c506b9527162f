/*
 * Shows a non-cancelable update dialog with the version and description passed as intent extras.
 * Confirming downloads the update APK to a cache file while this activity, as the DownloadTask
 * callback, shows progress on the button and progress bar. Success passes the file to
 * ApkInstaller, and an error shows a toast; both clear AppUpdate.hasUpdate and close the screen.
 * An "enforce" extra of 1 keeps the screen open against back, cancel and leave actions.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import base.BaseActivity;
import app.ui.binding.DialogUpdateBinding;
import app.media.FileUtil;
import app.strings2.AppUpdate;
import util.ApkInstaller;
import app.util3.DownloadTask;
import app.util3.ToastUtil;
import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;

import java.io.File;
import java.util.Locale;

public class UpdateActivity extends BaseActivity implements DownloadTask.DownloadCallback {
    public DialogUpdateBinding binding;

    public final void dismissUpdate() {
        // When enforced, the shared update state is still dismissed but the activity stays open.
        boolean enforce = getIntent().getIntExtra("enforce", DEFAULT_FLAG) == 1;
        if (enforce) {
            AppUpdate.Holder.INSTANCE.dismiss();
            return;
        }
        AppUpdate.Holder.INSTANCE.dismiss();
        finish();
    }

    public final void onUpdateClick(View view) {
        String downloadUrl = AppUpdate.Holder.INSTANCE.downloadUrl;
        File targetFile = FileUtil.getCacheFile("update.apk");
        DownloadTask task = new DownloadTask(downloadUrl, targetFile, this);
        task.start();
        // Disabling confirm blocks a second download, since onKeyDown only starts one while the
        // button is enabled.
        binding.confirm.setEnabled(false);
    }

    @Override
    public final boolean isDialogMode() {
        return true;
    }

    @Override
    public final ViewBinding getBinding() {
        binding = DialogUpdateBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final void initViews() {
        String version = getIntent().getStringExtra("version");
        String desc = getIntent().getStringExtra("desc");
        binding.version.setText(version);
        binding.desc.setText(desc);
        binding.confirm.requestFocus();
    }

    @Override
    public final void setListeners() {
        binding.confirm.setOnClickListener(new DispatchClickListener(this, 7));
        binding.cancel.setOnClickListener(new ActionClickListener(this, 12));
    }

    @Override
    public final boolean isCancelable() {
        return false;
    }

    @Override
    public final void onLeave() {
        // An enforced update ignores leaving, so the dialog cannot be dropped this way.
        if (getIntent().getIntExtra("enforce", DEFAULT_FLAG) == 1) return;
        dismissUpdate();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean enforce = getIntent().getIntExtra("enforce", DEFAULT_FLAG) == 1;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // If cancel has focus but the update is enforced, this falls through and starts
                // the download as long as confirm is still enabled.
                if (getCurrentFocus() == binding.cancel && !enforce) dismissUpdate();
                else if (binding.confirm.isEnabled()) onUpdateClick(null);
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back is always consumed: it does nothing when enforced and dismisses otherwise.
                if (enforce) return true;
                dismissUpdate();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onProgress(int progress) {
        // Shows the percentage on the confirm button, for example 42 becomes "42%".
        binding.confirm.setText(String.format(Locale.getDefault(), "%d%%", progress));
        binding.progressBar.setProgress(progress);
    }

    @Override
    public final void onSuccess(File file) {
        ApkInstaller.install(file);
        // Clearing the flag before finishing means the update is no longer reported as pending
        // after this attempt.
        AppUpdate.hasUpdate = false;
        finish();
    }

    @Override
    public final void error(String msg) {
        ToastUtil.show(msg);
        AppUpdate.hasUpdate = false;
        finish();
    }

    /**
     * Default for the "enforce" extra, so a missing extra means the update is optional.
     */
    public static final int DEFAULT_FLAG = 0;
    public static final int STATE = 0;
    public static final int mode = 0;
}
