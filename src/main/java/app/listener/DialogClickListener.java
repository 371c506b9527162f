/*
 * Handles the buttons of several confirmation dialogs. It picks the action from the kind number
 * given at construction and casts host to the screen that kind expects. Kind 0 copies crash
 * details to the clipboard, kind 1 empties watch history, kind 2 starts a cache clean on a new
 * thread, and any other value restarts the app from the theme screen.
 */
package app.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;
import com.mianmiTV.yi.R;

import adapter.HistoryState;

import java.util.Objects;

import app.bean.VideoDetail;
import config.SiteConfig;

import cache.CacheCleaner;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the case in onClick; host must be of the type that case casts to, or a
     * ClassCastException is thrown.
     */
    public final int kind;
    public final Object host;

    public DialogClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                DefaultErrorActivity activity0 = (DefaultErrorActivity) host;
                String n0 = CustomActivityOnCrash.getAllErrorDetailsFromIntent(activity0, activity0.getIntent());
                ClipboardManager c0 = (ClipboardManager) activity0.getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService may return null; in that case nothing is copied and no toast is
                // shown.
                if (c0 != null) {
                    c0.setPrimaryClip(ClipData.newPlainText(activity0.getString(R.string.customactivityoncrash_error_activity_error_details_clipboard_label), n0));
                    Toast.makeText(activity0, R.string.customactivityoncrash_error_activity_error_details_copied, Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                HistoryState sate1 = ((HistoryActivity) host).adapter;
                // The on-screen list is emptied and delete mode is left before the stored records
                // for the current site id are removed.
                sate1.items.clear();
                sate1.setDelete(false);
                sate1.notifyDataSetChanged();
                VideoDetail.delete(SiteConfig.getCid());
                return;
            case 2:
                SettingCustomActivity activity2 = (SettingCustomActivity) host;
                int i2 = SettingCustomActivity.REQUEST_CODE;
                Objects.requireNonNull(activity2);
                // The cleaner runs on a new thread rather than the main thread, so the dialog
                // callback returns at once.
                new Thread(CacheCleaner.task).start();
                return;
            default:
                ThemeChangeActivity activity3 = (ThemeChangeActivity) host;
                int i3 = ThemeChangeActivity.REQUEST_CODE;
                activity3.restartApp();
        }
    }
}
