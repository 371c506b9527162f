/*
 * Builds the kernel download prompt and serves as the DownloadTask callback for that download.
 * Progress moves the bar. Success closes the dialog, shows a done toast and starts QbSdk's X5
 * setup. An error clears downloading, re-enables confirm and toasts the message, so the user can
 * try again.
 */
package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.App;
import com.mianmiTV.yi.R;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;

import app.listener.ActionClickListener;
import app.listener.DispatchClickListener;
import app.ui.binding.DialogUpdateBinding;
import app.util3.DownloadTask;
import app.util3.ToastUtil;

/**
 * The X5 web kernel download: confirm (DispatchClickListener 15) downloads the kernel package once
 * into the X5 cache file, with its progress on the bar; cancel (ActionClickListener 22) closes.
 * Once the package is in, X5 is set up again.
 */
public final class UpdateDialogHolder implements DownloadTask.DownloadCallback {
    public final Activity activity;
    public final DialogUpdateBinding binding;
    public final AlertDialog dialog;
    /**
     * True while a download runs; error sets it back to false, and success leaves it untouched
     * since the dialog is then dismissed.
     */
    public boolean downloading;

    public UpdateDialogHolder(Activity activity) {
        this.activity = activity;
        binding = DialogUpdateBinding.inflate(activity.getLayoutInflater());
        binding.version.setText(R.string.x5_download);
        binding.desc.setText(R.string.x5_download_desc);
        binding.confirm.setOnClickListener(new DispatchClickListener(this, 15));
        binding.cancel.setOnClickListener(new ActionClickListener(this, 22));
        dialog = new MaterialAlertDialogBuilder(activity).setView(binding.getRoot()).create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onProgress(int progress) {
        // The value goes to the bar unchanged, so it must already be on the bar's scale.
        binding.progressBar.setProgress(progress);
    }

    @Override
    public void onSuccess(File file) {
        dismiss();
        ToastUtil.show(activity.getString(R.string.x5_download_done));
        // Setup runs on App.instance rather than on the activity, so it is not tied to the
        // activity that showed the dialog.
        QbSdk.initX5Environment(App.instance, null);
    }

    @Override
    public void error(String msg) {
        downloading = false;
        binding.confirm.setEnabled(true);
        ToastUtil.show(msg);
    }
}
