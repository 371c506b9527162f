/*
 * Routes view clicks from the crash screen, the history and saved lists, a member dialog, rankings
 * and play lists to the code that acts on them. An instance keeps a host, the clicked item and a
 * kind number, and onClick casts both to the types the chosen case needs. Cases 2 and 3 share one
 * pattern: in edit mode a click deletes the entry and removes its row, and otherwise it opens the
 * entry. Case 4 either opens a full-screen purchase dialog or starts buying an item, depending on
 * its id and price.
 */
package app.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import actions.CollectCallback;
import actions.DelayTask;

import app.task.DispatchRunnable;

import callbacks.ShareChannel;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

import adapter.AdmHolder;
import adapter.ChannelState;
import adapter.HistoryState;
import adapter.KeepState;
import adapter.RankingAdapter;

import dialog.AdmCallback;
import dialog.AdmDialog;
import dialog.AdmDialogState;
import dialog.ChannelMenu;
import dialog.DialogClick;
import dialog.MenuClick;

import java.math.BigDecimal;
import java.util.Objects;

import app.home.cards.TileCardHolder;

import holder.ListHolder;
import adapter.LiveChannelAdapter;
import holder.VideoHolder;

import app.util3.QrCodeUtils;
import app.util3.DimenUtils;

import app.bean.SourceConfig;
import app.bean.EpisodeItem;
import app.bean.Keep;
import app.bean.Channel;
import app.bean.VideoDetail;
import model.VideoInfo;
import bean.RankingItem;

import app.net.TextDownloader;
import server.PayManager;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import config.VideoConfig;
import config.SiteConfig;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the case; kinds beyond 8 fall to the default, which expects a ListHolder host.
     */
    public final int kind;

    public final Object host;

    public final Object item;

    public ViewClickListener(Object host, Object item, int kind) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DefaultErrorActivity activity0 = (DefaultErrorActivity) host;
                CaocConfig x0 = (CaocConfig) item;
                Objects.requireNonNull(activity0);
                CustomActivityOnCrash.EventListener l0 = x0.getEventListener();
                // The listener is optional; it is called inside a try, so an exception from it is
                // only logged and the close still goes ahead.
                if (l0 != null) {
                    try {
                        l0.onCloseAppFromErrorActivity();
                    } catch (Throwable t0) {
                        Log.e("CustomActivityOnCrash", "An unknown error occurred while invoking the event listener's onCloseAppFromErrorActivity. Please check your implementation.", t0);
                    }
                }
                activity0.finish();
                // Finishing the screen alone leaves the process running; killProcess and
                // System.exit with status 10 end it.
                android.os.Process.killProcess(android.os.Process.myPid()); System.exit(10);
                return;
            case 1:
                ChannelState state1 = (ChannelState) host;
                SourceConfig collect1 = (SourceConfig) item;
                ChannelMenu menu1 = (ChannelMenu) state1.owner;
                // Unlike kind 1 of the item listener, this only selects the source in the menu,
                // without saving it or dismissing the dialog.
                menu1.select(collect1);
                return;
            case 2:
                HistoryState state2 = (HistoryState) host;
                VideoDetail detail2 = (VideoDetail) item;
                if (state2.editing) {
                    HistoryActivity activity2 = (HistoryActivity) state2.owner;
                    ((ImageView) activity2.binding.delete).setFocusable(false);
                    HistoryState s2 = activity2.adapter;
                    // The detail is stopped before its row is looked up; indexOf gives -1 when the
                    // item is no longer in the list, and then nothing is removed.
                    detail2.stop();
                    int index = s2.items.indexOf(detail2);
                    if (index != -1) {
                        s2.items.remove(index);
                        s2.notifyItemRemoved(index);
                    }
                    // notify empty state
                    if (activity2.adapter.getItemCount() == 0) {
                        // Once the last row is gone, delete mode is switched off.
                        activity2.adapter.setDelete(false);
                    }
                    // A delayed task for the activity is posted to run on the main thread 300 ms
                    // later.
                    App.postToMainDelayed(new DelayTask(activity2, 1), 300);
                    if (activity2.adapter.getItemCount() > 0) {
                        // Focus moves near the removed row: to the one before it when the last row
                        // was removed, otherwise to position index + 1. With 5 rows, removing
                        // index 4 leaves 4 rows and focuses 3, while removing index 1 asks for
                        // position 2. findViewByPosition returns null for rows not laid out, and
                        // focus is then left alone.
                        int focusIndex = index == activity2.adapter.getItemCount() ? index - 1 : index + 1;
                        View focus = ((RecyclerView) activity2.binding.list).getLayoutManager().findViewByPosition(focusIndex);
                        if (focus != null)
                            focus.requestFocus();
                    }
                } else {
                    HistoryActivity activity2 = (HistoryActivity) state2.owner;
                    Objects.requireNonNull(activity2);
                    VideoActivity.start(activity2, detail2.getId(), detail2.getName(), detail2.getPic(), detail2.getKey());
                }
                return;
            case 3:
                KeepState state3 = (KeepState) host;
                Keep item3 = (Keep) item;
                if (state3.editing) {
                    KeepActivity activity3 = (KeepActivity) state3.owner;
                    KeepState s3 = activity3.adapter;
                    // The saved entry is deleted first, and its row is removed only if it is still
                    // in the list.
                    item3.delete();
                    int index = s3.items.indexOf(item3);
                    if (index != -1) {
                        s3.items.remove(index);
                        s3.notifyItemRemoved(index);
                    }
                    // notify empty state
                    if (activity3.adapter.getItemCount() == 0) {
                        activity3.adapter.setDelete(false);
                    }
                } else {
                    KeepActivity activity3 = (KeepActivity) state3.owner;
                    Objects.requireNonNull(activity3);
                    // Opening a saved entry has three paths. If there is no source config for its
                    // cid, a search by name opens. If the cid differs from the current site, sites
                    // are switched first and the callback continues. For the current site, the
                    // video screen opens directly.
                    SourceConfig collect = SourceConfig.get(item3.getCid());
                    if (collect == null)
                        CollectActivity.start(activity3, item3.getName(), false);
                    else if (item3.getCid() != SiteConfig.getCid())
                        VideoConfig.Holder.instance.switchSite(collect, new CollectCallback(activity3, item3));
                    else
                        VideoActivity.start(activity3, item3.getId(), item3.getName(), item3.getPic(), item3.getKey());
                }
                return;
            case 4:
                AdmHolder holder4 = (AdmHolder) host;
                AdmGroup.DataBean item4 = (AdmGroup.DataBean) item;
                AdmDialogState owner4 = (AdmDialogState) holder4.owner;
                Objects.requireNonNull(owner4);
                // Id 1 opens the full-screen dialog; any other id is treated as a purchasable
                // item.
                if (item4.getId() == 1) {
                    Activity act = owner4.activity;
                    AdmCallback admCallback = new AdmCallback(owner4);
                    AdmDialog admMsgDialog = new AdmDialog(act, admCallback);
                    admMsgDialog.alert.setOnDismissListener(admMsgDialog);
                    // A dialog's getWindow can return null, and requireNonNull throws here in that
                    // case.
                    WindowManager.LayoutParams params = Objects.requireNonNull(admMsgDialog.alert.getWindow()).getAttributes();
                    params.width = DimenUtils.getScreenWidth();
                    params.height = DimenUtils.getScreenHeight();
                    admMsgDialog.alert.getWindow().setAttributes(params);
                    admMsgDialog.alert.getWindow().setDimAmount(0.2f);
                    admMsgDialog.alert.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    admMsgDialog.alert.show();
                    // The card image is a QR code of the backend's card page (size 150), set after show, so
                    // the binding is already inflated.
                    admMsgDialog.binding.cardImage.setImageBitmap(QrCodeUtils.createQrCode(TextDownloader.resolve("/uploads/tvbox/web/card.html"), 150, 1));
                    // Each of the twelve rows gets a listener bound to this dialog, using
                    // MenuClick or DialogClick with numbers 0 to 3 as given; rows in pairs share
                    // the same DialogClick number.
                    admMsgDialog.binding.first.setOnClickListener(new MenuClick(admMsgDialog, 0));
                    admMsgDialog.binding.second.setOnClickListener(new MenuClick(admMsgDialog, 1));
                    admMsgDialog.binding.third.setOnClickListener(new DialogClick(admMsgDialog, 1));
                    admMsgDialog.binding.fourth.setOnClickListener(new DialogClick(admMsgDialog, 1));
                    admMsgDialog.binding.fifth.setOnClickListener(new MenuClick(admMsgDialog, 2));
                    admMsgDialog.binding.sixth.setOnClickListener(new DialogClick(admMsgDialog, 2));
                    admMsgDialog.binding.seventh.setOnClickListener(new DialogClick(admMsgDialog, 2));
                    admMsgDialog.binding.eighth.setOnClickListener(new MenuClick(admMsgDialog, 3));
                    admMsgDialog.binding.ninth.setOnClickListener(new DialogClick(admMsgDialog, 3));
                    admMsgDialog.binding.tenth.setOnClickListener(new DialogClick(admMsgDialog, 3));
                    admMsgDialog.binding.eleventh.setOnClickListener(new DialogClick(admMsgDialog, 0));
                    admMsgDialog.binding.twelfth.setOnClickListener(new DialogClick(admMsgDialog, 0));
                } else {
                    String price = item4.getPrice();
                    // The price string must be a valid decimal, or new BigDecimal throws
                    // NumberFormatException. A price at or below the owner's threshold is bought
                    // directly (for example, 5.00 against 10); above it, the payment manager is
                    // used.
                    if (new BigDecimal(price).compareTo(owner4.threshold) <= 0) {
                        owner4.buy(item4.getId());
                    } else {
                        PayManager manager = PayManager.Singleton.INSTANCE;
                        Activity activity5 = owner4.activity;
                        // The callback is set on the shared manager before the dispatch is posted,
                        // so it is already in place when the posted task runs on the main thread.
                        manager.callback = new ShareChannel(owner4, item4, 12);
                        App.postToMain(new DispatchRunnable(manager, activity5, 15));
                    }
                }
                return;
            case 5:
                RankingAdapter state5 = (RankingAdapter) host;
                RankingItem vodItem = (RankingItem) item;
                // Only a RankingActivity context opens the video; from any other context the click
                // does nothing.
                if (state5.context instanceof RankingActivity) {
                    RankingActivity act5 = (RankingActivity) state5.context;
                    Objects.requireNonNull(act5);
                    try {
                        // The extras key, id, name and pic carry the site key and the video's id,
                        // name and picture; a failure to start is caught and shown as a toast.
                        Intent intent = new Intent(act5, VideoActivity.class);
                        intent.putExtra("key", vodItem.siteKey);
                        intent.putExtra("id", vodItem.vodId);
                        intent.putExtra("name", vodItem.vodName);
                        intent.putExtra("pic", vodItem.vodPic);
                        act5.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(act5, "无法打开影片详情", Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            case 6:
                TileCardHolder card6 = (TileCardHolder) this.host;
                EpisodeItem item6 = (EpisodeItem) item;
                card6.listener.onItemClick(item6);
                return;
            case 7:
                VideoHolder holder7 = (VideoHolder) host;
                VideoInfo item7 = (VideoInfo) item;
                holder7.owner.open(item7);
                return;
            case 8:
                LiveChannelAdapter adapter8 = (LiveChannelAdapter) host;
                Channel item8 = (Channel) item;
                // The live screen is reached through the adapter's owner and is given the chosen
                // channel.
                LiveActivity act8 = (LiveActivity) adapter8.owner;
                act8.selectLive(item8);
                return;
            default:
                // Any other kind plays the episode through the list holder's owner.
                ListHolder holder9 = (ListHolder) this.host;
                EpisodeItem item9 = (EpisodeItem) item;
                holder9.owner.play(item9);
        }
    }
}
