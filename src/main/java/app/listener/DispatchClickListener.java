package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import share.ShareChannel;

import com.ixtevex.android.tv.ui.activity.NoticeCardActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.UpdateActivity;
import com.ixtevex.android.tv.ui.custom.CustomEditText;

import api.Server.Endpoints.UrlBuilder;

import dialog.ChoiceDialogHolder;
import dialog.ConfirmDialogHolder;
import dialog.DialogHolder;
import dialog.DialogViewHolder;
import dialog.InputDialogHolder;
import dialog.LinkDialogHolder;
import dialog.SubtitleDialogHolder;
import dialog.UpdateDialogHolder;

import prefs.ConfigStore;

import java.io.File;
import java.util.Objects;

import player.PlayerHolder;

import util.CacheFileHelper;
import util.DownloadTask;

import app.media.FileUtil;

import pay.ShareDialogHolder;

import input.SearchInputHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener that runs one of several actions on {@code target}, chosen by {@code kind}.
 */
public final class DispatchClickListener implements android.view.View.OnClickListener {

    public final int kind;
    public final Object target;

    public DispatchClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (kind) {
            case 0:
                PlayerControlView.SettingViewHolder settingHolder = (PlayerControlView.SettingViewHolder) target;
                PlayerControlView outer = settingHolder.this$0;
                int itemIndex = -1;
                if (settingHolder.s != null && settingHolder.r != null && settingHolder.r.getAdapter() != null) {
                    int index = settingHolder.r.L(settingHolder);
                    if (index != RecyclerView.NO_POSITION && settingHolder.s == settingHolder.r.getAdapter()) {
                        itemIndex = index;
                    }
                }

                View parent;
                RecyclerView.Adapter adapter;
                if (itemIndex == 0) {
                    adapter = outer.g;
                    parent = outer.O;
                } else if (itemIndex == 1) {
                    adapter = outer.i;
                    parent = outer.O;
                } else {
                    outer.k.dismiss();
                    break;
                }
                Objects.requireNonNull(parent);
                outer.e(adapter, parent);
                break;
            case 1:
                ControlsOverlay.onButtonClick((ControlsOverlay) target, v);
                break;
            case 2:
                final SearchInputHolder searchInputHolder = (SearchInputHolder) target;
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
                final ShareDialogHolder pd = (ShareDialogHolder) target;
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
                int tab = serviceActivity.getIntent().getIntExtra("tab", 2);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(UrlBuilder.tabUrl(tab)));
                serviceActivity.startActivity(intent);
                break;
            case 7:
                int flag_2 = UpdateActivity.STATE;
                final UpdateActivity updateActivity = (UpdateActivity) target;
                updateActivity.onUpdateClick(v);
                break;
            case 8:
                final DialogViewHolder dialogFragment3 = (DialogViewHolder) target;
                dialogFragment3.dialog.dismiss();
                break;
            case 9:
                final LinkDialogHolder dialogFragment1 = (LinkDialogHolder) target;
                String name = dialogFragment1.getUrl();
                dialogFragment1.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(name)));
                break;
            case 10:
                final InputDialogHolder dialogFragment2 = (InputDialogHolder) target;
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
                ChoiceDialogHolder dialog = new ChoiceDialogHolder(dialogFragment4.activity);
                dialog.fromMenu = true;
                dialog.show();
                dialogFragment4.E0();
                break;
            case 14:
                final DialogHolder dialogFragment6 = (DialogHolder) target;
                String text_3 = dialogFragment6.binding.input.getText().toString().trim();
                dialogFragment6.callback.onText(text_3);
                dialogFragment6.dialog.dismiss();
                break;
            case 15:
                final UpdateDialogHolder dialogFragment7 = (UpdateDialogHolder) target;
                if (!dialogFragment7.downloading) {
                    dialogFragment7.downloading = true;
                    ((TextView) dialogFragment7.binding.confirm).setEnabled(false);
                    File file = CacheFileHelper.getFile();
                    if (file.exists()) file.delete();
                    int mode = CacheFileHelper.MODE;
                    String fileName = "x5.tbs.apk";
                    File checkFile = new File(FileUtil.getRootDir(), fileName);
                    String url;
                    if (checkFile.exists()) {
                        url = UrlBuilder.fileUrl("/file/TV/" + fileName);
                    } else {
                        url = UrlBuilder.fileUrl(fileName);
                        String def = "{}";
                        final String custom = ConfigStore.getString("custom_config", def);
                        try {
                            if (!custom.equals(def)) {
                                JSONObject jsonObject = new JSONObject(custom);
                                url = jsonObject.optString("x5_tbs_armeabi_v7a", url);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    file = CacheFileHelper.getFile();
                    new DownloadTask(url, file, dialogFragment7).start();
                }
                break;
            default:
                ((PlayerHolder) target).controller.toggle();
                break;
        }
    }
}
