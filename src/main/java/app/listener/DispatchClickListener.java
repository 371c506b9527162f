/*
 * Routes a click to one of sixteen actions selected by kind, casting target to the type that
 * action expects; a mismatched pair fails with ClassCastException on click. Several cases read a
 * value from a dialog holder, pass it to that holder's callback and then dismiss the dialog.
 * Others open screens or external URLs, clear a search field, or toggle a player controller. One
 * starts a file download into the cache, guarded so that further taps do nothing once it has
 * begun.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ShareChannel;

import com.ixtevex.android.tv.ui.activity.NoticeCardActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.UpdateActivity;
import com.ixtevex.android.tv.ui.custom.CustomEditText;

import server.Server;

import dialog.ChoiceDialogHolder;
import dialog.ConfirmDialogHolder;
import dialog.DialogHolder;
import app.ui.dialog.ConfigDialog;
import dialog.InputDialogHolder;
import dialog.LinkDialogHolder;
import dialog.SubtitleDialogHolder;
import dialog.UpdateDialogHolder;

import config.ConfigStore;

import java.io.File;
import java.util.Objects;

import player.PlayerHolder;

import app.util3.CacheFileHelper;
import app.util3.DownloadTask;

import app.media.FileUtil;

import server.PayManager;

import input.SearchInputHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener that runs one of several actions on {@code target}, chosen by {@code kind}.
 */
public final class DispatchClickListener implements android.view.View.OnClickListener {

    /**
     * Chooses the branch; kinds outside 1 to 15 fall to the default player-controller toggle.
     */
    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 1:
                ControlsOverlay.onButtonClick((ControlsOverlay) target, v);
                break;
            case 2:
                final SearchInputHolder searchInputHolder = (SearchInputHolder) target;
                // The edit text may be absent. When it is present, its text is cleared in place
                // and refreshIcon runs afterwards, so the icon reflects the empty field.
                if (searchInputHolder.editText != null) {
                    Editable text = searchInputHolder.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    searchInputHolder.refreshIcon();
                }
                break;
            case 3:
                ServiceActivity.start((Activity) target);
                break;
            case 4:
                // Reports a different fixed channel string than the other pay button, then
                // dismisses the manager.
                final PayManager pd = (PayManager) target;
                ((ShareChannel) pd.callback).select("wechat");
                pd.dismiss();
                break;
            case 5:
                int flag = NoticeCardActivity.STATE;
                ((NoticeCardActivity) target).finish();
                break;
            case 6:
                final ServiceActivity serviceActivity = (ServiceActivity) target;
                int serviceFlag = ServiceActivity.STATE;
                // The tab extra defaults to 2 when missing and selects the server URL opened with
                // ACTION_VIEW.
                int tab = serviceActivity.getIntent().getIntExtra("tab", 2);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(Server.Holder.INSTANCE.getUrl(tab)));
                serviceActivity.startActivity(intent);
                break;
            case 7:
                int flag_2 = UpdateActivity.STATE;
                final UpdateActivity updateActivity = (UpdateActivity) target;
                updateActivity.onUpdateClick(v);
                break;
            case 8:
                final ConfigDialog dialogFragment3 = (ConfigDialog) target;
                dialogFragment3.dialog.dismiss();
                break;
            case 9:
                final LinkDialogHolder dialogFragment1 = (LinkDialogHolder) target;
                // Opens whatever getUrl returns in an external viewer; the link dialog itself
                // stays open.
                String name = dialogFragment1.getUrl();
                dialogFragment1.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(name)));
                break;
            case 10:
                final InputDialogHolder dialogFragment2 = (InputDialogHolder) target;
                // Trimmed text is passed on even when empty; there is no length check in this
                // branch.
                String text_2 = ((CustomEditText) dialogFragment2.binding.input).getText().toString().trim();
                dialogFragment2.callback.onInput(text_2);
                dialogFragment2.dialog.dismiss();
                break;
            case 11:
                final ConfirmDialogHolder holder = (ConfirmDialogHolder) target;
                holder.callback.onConfirm();
                holder.dialog.dismiss();
                break;
            case 12:
                final ChoiceDialogHolder dialogFragment5 = (ChoiceDialogHolder) target;
                dialogFragment5.callback.onItemSelected(dialogFragment5.item);
                dialogFragment5.dialog.dismiss();
                break;
            case 13:
                final SubtitleDialogHolder dialogFragment4 = (SubtitleDialogHolder) target;
                // A new choice dialog gets fromMenu set before show(), then the subtitle dialog
                // closes.
                ChoiceDialogHolder dialog = new ChoiceDialogHolder(dialogFragment4.activity);
                dialog.fromMenu = true;
                dialog.show();
                dialogFragment4.dialog.dismiss();
                break;
            case 14:
                final DialogHolder dialogFragment6 = (DialogHolder) target;
                String text_3 = dialogFragment6.binding.input.getText().toString().trim();
                dialogFragment6.callback.onText(text_3);
                dialogFragment6.dialog.dismiss();
                break;
            case 15:
                final UpdateDialogHolder dialogFragment7 = (UpdateDialogHolder) target;
                // downloading is set before any work and is not cleared in this method, and the
                // confirm button is disabled, so later taps are ignored.
                if (!dialogFragment7.downloading) {
                    dialogFragment7.downloading = true;
                    ((TextView) dialogFragment7.binding.confirm).setEnabled(false);
                    // Any earlier cached file is deleted, so the download starts from an empty
                    // target.
                    File file = CacheFileHelper.getTbsApkFile();
                    if (file.exists()) file.delete();
                    String fileName = "x5.tbs.apk";
                    File checkFile = new File(FileUtil.getRootDir(), fileName);
                    String url;
                    // A local copy in the root directory switches to the server's file/TV/ path.
                    // Otherwise the base path is used, unless custom_config supplies a URL under
                    // its own key.
                    if (checkFile.exists()) {
                        url = Server.Holder.INSTANCE.getAddress("file/TV/" + fileName);
                    } else {
                        url = Server.Holder.INSTANCE.getAddress(fileName);
                        String def = "{}";
                        final String custom = ConfigStore.getString("custom_config", def);
                        try {
                            // The default "{}" skips parsing. optString keeps the server URL when
                            // the key is absent, and malformed JSON is printed and also leaves
                            // that URL in place.
                            if (!custom.equals(def)) {
                                JSONObject jsonObject = new JSONObject(custom);
                                url = jsonObject.optString("x5_tbs_armeabi_v7a", url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The target file is fetched again and passed with the URL and dialog to
                    // DownloadTask, which starts at once.
                    file = CacheFileHelper.getTbsApkFile();
                    new DownloadTask(url, file, dialogFragment7).start();
                }
                break;
            default:
                ((PlayerHolder) target).controller.toggle();
                break;
        }
    }
}
