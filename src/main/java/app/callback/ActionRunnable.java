package app.callback;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.ui.DefaultTimeBar;

import app.task.TaskState;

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

import adapters.TrackAdapter;
import app.user.AccountRequest;
import checks.LoginCallback;
import codec.CodecCallback;
import controls.ControlPanel;
import effects.PulseController;
import emoji.MetadataReader;
import fonts.FontResult;
import handlers.PendingHandler;
import jobs.DelayedJob;
import jobs.PendingJob;
import media.ProgressivePeriod;
import models.TrackItem;
import player.PlayerFragment;
import settings.AppConfig;
import tracing.TraceSupport;
import typeface.FontFiles;
import typeface.TypefaceFactory;
import video.FrameListener;
import video.VideoHost;

// Runs one of several deferred actions on target, chosen by kind.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). The target must have the type that branch casts it to, or run()
     * fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Does nothing if no callback is set in h. Otherwise it reports exactly one outcome, either
     * callback.b with the metadata or callback.a with the error, and then always calls loader.b().
     */
    private void loadEmojiMetadata() {
        androidx.emoji2.text.f_2.b_2 loader = (androidx.emoji2.text.f_2.b_2) target;
        synchronized (loader.d) {
            if (loader.h == null) {
                return;
            }
        }

        try {
            FontResult fontRequestResult = loader.d();
            int resultCode = fontRequestResult.resultCode;
            if (resultCode == 2) {
                synchronized (loader.d) {
                }
            }
            // Any non-zero result code, 2 included, ends here and is handed to the error callback
            // by the catch below.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

            androidx.emoji2.text.h_2 metadataRepo;
            try {
                int traceState = TraceSupport.state;
                // The sections nest. The inner MetadataRepo section closes in its own finally
                // before this one, so both stay balanced even when creating the typeface or buffer
                // throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                androidx.emoji2.text.f_2.a_2 fontRequestEmojiCompatConfig = loader.c;
                Context context = loader.a;
                fontRequestEmojiCompatConfig.getClass();
                FontResult[] requests = new FontResult[] { fontRequestResult };
                Typeface typeface = TypefaceFactory.impl.createFromFonts(context, requests, 0);

                ByteBuffer emojiBuffer = FontFiles.mapFile(loader.a, fontRequestResult.uri);
                // A null buffer or typeface becomes an exception, so it reaches callback.a instead
                // of producing a repo.
                if (emojiBuffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new androidx.emoji2.text.h_2(typeface, MetadataReader.read(emojiBuffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }

            // h is read again under the lock rather than reusing the earlier check. A null
            // callback at this point drops the result.
            synchronized (loader.d) {
                androidx.emoji2.text.c_2.h_2 callback = loader.h;
                if (callback != null) {
                    callback.b(metadataRepo);
                }
            }
            loader.b();
        } catch (Throwable error) {
            synchronized (loader.d) {
                androidx.emoji2.text.c_2.h_2 callback = loader.h;
                if (callback != null) {
                    callback.a(error);
                }
            }
            loader.b();
        }
    }

    /**
     * Unregisters the observer and decrements the observer count of each of its tables. It throws
     * if the observer was never assigned.
     */
    private void releaseObserver() {
        androidx.room.d_2 owner = (androidx.room.d_2) target;
        LoginCallback.checkNotNullParameter(owner, "this$0");
        androidx.room.c_2 invalidationTracker = owner.b;
        androidx.room.c_2.c_3 observer = owner.e;
        if (observer == null) {
            LoginCallback.throwUninitializedProperty("observer");
            throw null;
        }

        androidx.room.c_2.d_2 wrapper;
        synchronized (invalidationTracker.j) {
            wrapper = invalidationTracker.j.f(observer);
        }

        if (wrapper != null) {
            androidx.room.c_2.b_2 observedTableTracker = invalidationTracker.i;
            // The loop works on a copy of the wrapper's table ids.
            int[] tableIds = Arrays.copyOf(wrapper.b, wrapper.b.length);
            observedTableTracker.getClass();
            LoginCallback.checkNotNullParameter(tableIds, "tableIds");
            boolean needSync = false;
            synchronized (observedTableTracker) {
                for (int tableId : tableIds) {
                    long[] observerCounts = observedTableTracker.a;
                    // The check uses the value before the decrement. A count going from 1 to 0
                    // marks the tracker and requests e(), while 3 to 2 only changes the count.
                    long count = observerCounts[tableId];
                    observerCounts[tableId] = count - 1;
                    if (count == 1) {
                        observedTableTracker.d = true;
                        needSync = true;
                    }
                }
            }
            // e() runs outside the tracker lock and at most once, however many tables dropped to
            // zero.
            if (needSync) {
                invalidationTracker.e();
            }
        }
    }

    @Override
    public void run() {
        // Case 27 reuses this as its scan position.
        int selectedIndex = 0;
        switch (kind) {
            case 0:
                ((MenuHostActivity) target).invalidateOptionsMenu();
                return;
            case 2:
                loadEmojiMetadata();
                return;
            case 3:
                android.support.v4.media.a_2.D(target);
                int taskState = TaskState.value;
                throw null;
            case 4:
                DashMediaSource dashMediaSource = (DashMediaSource) target;
                int dashState = DashMediaSource.g0;
                dashMediaSource.H();
                return;
            case 5:
                ((PendingHandler) target).handle(null);
                return;
            case 6:
                ControlPanel controlPanel = (ControlPanel) target;
                Set<Integer> idSet = ControlPanel.idSet;
                controlPanel.refreshViews();
                return;
            case 7:
                CodecCallback codecCallback = (CodecCallback) target;
                // Each run consumes one pending flush under the lock and does nothing after
                // shutDown. The flush happens only when the count reaches exactly 0, as in 1 to 0.
                // Going below 0 stores an IllegalStateException instead of flushing.
                synchronized (codecCallback.lock) {
                    if (!codecCallback.shutDown) {
                        long pending = codecCallback.pendingFlushCount -= 1L;
                        if (pending <= 0L) {
                            if (pending < 0L) {
                                IllegalStateException error = new IllegalStateException();
                                synchronized (codecCallback.lock) {
                                    codecCallback.internalException = error;
                                }
                            } else {
                                codecCallback.flush();
                            }
                        }
                    }
                }
                return;
            case 8:
                androidx.media3.exoplayer.rtsp.f_2.b((androidx.media3.exoplayer.rtsp.f_2) target);
                return;
            case 9:
                ProgressivePeriod progressivePeriod = (ProgressivePeriod) target;
                Map<String, String> headers = ProgressivePeriod.headers;
                progressivePeriod.finishPrepare();
                return;
            case 10:
                Object session = target;
                if (session == null) {
                    throw null;
                }
                // throw null raises NullPointerException, here for a null session or a null
                // listener.
                FrameListener frameListener = ((VideoHost.Session) session).frameListener;
                if (frameListener == null) {
                    throw null;
                }
                frameListener.onFrame();
                return;
            case 11:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) target;
                int timeBarState = DefaultTimeBar.h0;
                defaultTimeBar.h(false);
                return;
            case 12:
                PulseController pulseController = (PulseController) target;
                pulseController.animation.start();
                // Starts the animation and schedules stopTask to run 2000 ms later.
                pulseController.schedule(pulseController.stopTask, 2000);
                return;
            case 13:
                releaseObserver();
                return;
            case 14:
                DelayedJob delayedJob = (DelayedJob) target;
                LoginCallback.checkNotNullParameter(delayedJob, "this$0");
                delayedJob.callback.invoke();
                return;
            case 15:
                PendingJob pendingJob = (PendingJob) target;
                LoginCallback.checkNotNullParameter(pendingJob, "this$0");
                pendingJob.callback.invoke();
                return;
            case 16:
                ((CarouselLayoutManager) target).B1();
                return;
            case 18:
                PlayerFragment playerFragment = (PlayerFragment) target;
                if (playerFragment.danmakuView != null) {
                    // The position is pushed only while playing and when d() holds. Visibility
                    // then follows the setting on every run.
                    if (playerFragment.isPlaying() && playerFragment.danmakuView.d()) {
                        playerFragment.danmakuView.l(playerFragment.getPosition());
                    }
                    if (AppConfig.isDanmakuShown()) {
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
                // Hides the overlay only if it is visible. Every run also posts a follow-up for
                // the same task 500 ms later.
                boolean visible = hideTask.outer.binding.overlay.getVisibility() == View.VISIBLE;
                if (visible) {
                    hideTask.outer.binding.overlay.setVisibility(View.GONE);
                }
                App.postToMainDelayed(new DispatchRunnable(hideTask, 21), 500L);
                return;
            case 22:
                Toast.makeText(((RankingActivity.RankingCallback) target).outer, "数据解析失败", Toast.LENGTH_SHORT).show();
                return;
            case 23:
                UserActivity userActivity = (UserActivity) target;
                int userMode = UserActivity.MODE;
                // A null activity fails with NullPointerException before any request starts.
                if (userActivity == null) {
                    throw null;
                }
                new AccountRequest().refresh(new UserLoadCallback(userActivity));
                return;
            case 24:
                ((DialogBuilder.Holder) target).update();
                return;
            case 25:
                ((CustomRecyclerView) ((SettingListDialog) target).binding.recycler).l0(AppConfig.getListPosition());
                return;
            case 26:
                ((CustomRecyclerView) ((OptionListDialog) target).binding.recycler).l0(0);
                return;
            case 27:
                SubtitleDialogHolder dialogHolder = (SubtitleDialogHolder) target;
                CustomRecyclerView customRecyclerView = (CustomRecyclerView) dialogHolder.binding.recycler;
                TrackAdapter adapter = dialogHolder.adapter;
                // Picks the first selected track. An empty list, or one with no selected item,
                // scrolls to position 0.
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
                customRecyclerView.l0(selectedIndex);
                return;
            case 28:
                ClockUpdater.TickTask tickTask = (ClockUpdater.TickTask) target;
                ClockUpdater clockUpdater = tickTask.outer;
                if (clockUpdater == null) {
                    throw null;
                }

                // Exceptions from the listener or the formatting are swallowed, so a failing tick
                // does not escape run().
                try {
                    // now is set before the listener and the views, so both see this tick's time.
                    // Every non-null view gets the same formatted text.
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
                // Every kind without its own case, 1 and 17 included, lands here and needs a
                // Spider target. The executor is shut down before the JS context is destroyed, so
                // no new tasks start against it.
                Spider spider = (Spider) target;
                spider.executor.shutdownNow();
                spider.jsContext.destroy();
                return;
        }
    }
}
