/*
 * Pairs an action code with the object it acts on, so one Runnable class can be posted for many
 * unrelated UI jobs. run switches on kind and casts target to the type that branch expects, so the
 * pair must match or a ClassCastException follows. The jobs include refreshing menus, syncing the
 * danmaku view, toasts, scrolling dialog lists and clock ticks, and the default tears down a
 * Spider.
 */
package app.callback;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.ui.DefaultTimeBar;


import com.google.android.material.carousel.CarouselLayoutManager;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CastActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;
import com.ixtevex.android.tv.ui.custom.CustomRecyclerView;
import com.ixtevex.quickjs.crawler.Spider;

import app.ui.actions.UserLoadCallback;

import dialogs.DialogBuilder;
import dialogs.OptionListDialog;
import dialogs.SettingListDialog;
import dialogs.SubtitleDialogHolder;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import app.util3.ClockUpdater;
import app.util3.ToastUtil;

import adapter.TrackAdapter;
import app.user.AccountRequest;
import model.TrackItem;
import player.PlayerFragment;
import config.AppConfig;

// Runs one of several deferred actions on target, chosen by kind.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run: codes 0 and 18 to 28 have their own cases, and every other value
     * falls to the Spider teardown.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Used only by case 27, as the scan cursor for the selected track.
        int selectedIndex = 0;
        switch (kind) {
            case 0:
                ((android.app.Activity) target).invalidateOptionsMenu();
                return;
            case 18:
                PlayerFragment playerFragment = (PlayerFragment) target;
                if (playerFragment.danmakuView != null) {
                    // Passes the current player position to l only while playback is running and d
                    // returns true.
                    if (playerFragment.isPlaying() && playerFragment.danmakuView.d()) {
                        playerFragment.danmakuView.l(playerFragment.getPosition());
                    }
                    // The global danmaku setting decides between k and c each time this runs.
                    if (AppConfig.isDanmu()) {
                        playerFragment.danmakuView.k();
                    } else {
                        playerFragment.danmakuView.c();
                    }
                }
                return;
            case 19:
                ToastUtil.show(((Exception) target).getMessage());
                return;
            case 20:
                ((CastActivity) target).finish();
                return;
            case 21:
                HomeActivity.HideTask hideTask = (HomeActivity.HideTask) target;
                boolean visible = hideTask.outer.binding.overlay.getVisibility() == View.VISIBLE;
                if (visible) {
                    hideTask.outer.binding.overlay.setVisibility(View.GONE);
                }
                // Reposts a new runnable for the same task every 500 ms whatever the visibility,
                // so the overlay is hidden within about half a second of reappearing and the loop
                // never stops on its own.
                App.postToMainDelayed(new ActionRunnable(hideTask, 21), 500L);
                return;
            case 22:
                Toast.makeText(((RankingActivity.RankingCallback) target).outer, "数据解析失败", Toast.LENGTH_SHORT).show();
                return;
            case 23:
                UserActivity userActivity = (UserActivity) target;
                int userMode = UserActivity.MODE;
                // A null activity raises NullPointerException here, before any request is made.
                if (userActivity == null) {
                    throw null;
                }
                new AccountRequest().refresh(new UserLoadCallback(userActivity));
                return;
            case 24:
                ((DialogBuilder.Holder) target).update();
                return;
            case 25:
                ((SettingListDialog) target).binding.recycler.scrollToPosition(AppConfig.getListPosition());
                return;
            case 26:
                ((OptionListDialog) target).binding.recycler.scrollToPosition(0);
                return;
            case 27:
                SubtitleDialogHolder dialogHolder = (SubtitleDialogHolder) target;
                CustomRecyclerView customRecyclerView = (CustomRecyclerView) dialogHolder.binding.recycler;
                TrackAdapter adapter = dialogHolder.adapter;
                // Finds the first selected track, and falls back to 0 if none is selected or the
                // list is empty. Example: selections [false, true, true] stop at 1.
                while (true) {
                    if (selectedIndex >= adapter.items.size()) {
                        selectedIndex = 0;
                        break;
                    }
                    if (((TrackItem) adapter.items.get(selectedIndex)).selected) {
                        break;
                    }
                    selectedIndex++;
                }
                customRecyclerView.scrollToPosition(selectedIndex);
                return;
            case 28:
                ClockUpdater.TickTask tickTask = (ClockUpdater.TickTask) target;
                ClockUpdater clockUpdater = tickTask.outer;
                if (clockUpdater == null) {
                    throw null;
                }

                // If any step throws, the exception is dropped and the remaining views keep their
                // old text for this run.
                try {
                    // now is one shared Date, so the listener and every view see the same instant.
                    clockUpdater.now.setTime(System.currentTimeMillis());
                    if (clockUpdater.listener != null) {
                        clockUpdater.listener.onTick();
                    }
                    for (TextView view : clockUpdater.views) {
                        if (view != null) {
                            view.setText(clockUpdater.format.format(clockUpdater.now));
                        }
                    }
                } catch (Exception e) {
                    // Ignore exceptions during tick
                }
                return;
            default:
                // shutdownNow stops queued tasks and interrupts running ones before the JS context
                // is destroyed.
                Spider spider = (Spider) target;
                spider.executor.shutdownNow();
                spider.jsContext.destroy();
                return;
        }
    }
}
