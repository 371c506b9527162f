package app.task;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import androidx.room.d_2$a;
import androidx.room.d_2$b;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.mianmiTV.yi.R;
import com.whl.quickjs.wrapper.JSFunction;

import app.ui.actions.SearchWordsCallback;
import adapter.WordAdapter;
import callbacks.LoginCallback;
import codec.UrlUtil;
import collection.SafeMap;
import config.CallbackTask;
import config.ErrorTask;
import config.SessionManager;
import config.WallConfig;
import convert.JsConverter;
import danmaku.DanmakuLoader;
import dispatch.PairTask;
import helper.ActivityHelper;
import helper.HttpHelper;
import js.JsSpider;
import app.listener.AnimatorUpdateHandler;
import app.bean.SiteResult;
import model.Picture;
import net.Session;
import protocol.Message;
import settings.AppConfig;
import app.strings2.AppUpdate;
import app.media.FileUtil;
import app.util3.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONObject;

/**
 * The type picks one of many unrelated jobs. Target and payload are cast per case, so the int must
 * match the objects passed in, or the cast throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        boolean z;
        boolean z2;
        switch (this.type) {
            case 0:
                PlaybackController exchangeablemanager = (PlaybackController) this.target;
                PlaybackWorker.ItemState itemstate = (PlaybackWorker.ItemState) this.payload;
                // pendingCount counts updates still in flight. Each item subtracts its delta, and
                // the merged state is applied only at zero. For example, a count of 2 fed two
                // items of delta 1 applies only after the second.
                exchangeablemanager.pendingCount -= itemstate.delta;
                // A position on any item in the batch sets pendingSeek. The discontinuity check
                // below then still runs even if the last item carried no position.
                if (itemstate.hasPosition) {
                    exchangeablemanager.lastPosition = itemstate.position;
                    exchangeablemanager.pendingSeek = true;
                }
                if (itemstate.hasRepeat) {
                    exchangeablemanager.repeatMode = itemstate.repeatMode;
                }
                // A nonzero count means more items are queued. Their fields merge into the
                // controller before anything is applied.
                if (exchangeablemanager.pendingCount == 0) {
                    mediacore.MediaState playerstate = itemstate.info.state;
                    // Going from a non-empty to an empty state drops the stored resume target,
                    // leaving window -1 and position 0.
                    if (!exchangeablemanager.lastInfo.state.isEmpty() && playerstate.isEmpty()) {
                        exchangeablemanager.resumeWindow = -1;
                        exchangeablemanager.resumePosition = 0;
                    }
                    if (!playerstate.isEmpty()) {
                        List list = Arrays.asList(((TrackedState) playerstate).tracks);
                        // Holders take track entries by index, so both counts must match;
                        // checkState fails otherwise.
                        checks.Conditions.checkState(list.size() == exchangeablemanager.items.size());
                        for (int i = 0; i < list.size(); i++) {
                            ((PlaybackController.ItemHolder) exchangeablemanager.items.get(i)).info = (mediacore.MediaState) list.get(i);
                        }
                    }
                    boolean z3 = false;
                    // unset time value
                    long j = -9223372036854775807L;
                    if (exchangeablemanager.pendingSeek) {
                        // A seek counts as a discontinuity only when the period or position
                        // differs from the last applied info.
                        if (!itemstate.info.period.equals(exchangeablemanager.lastInfo.period) || itemstate.info.position != exchangeablemanager.lastInfo.resumeIndex) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        if (z2) {
                            // An empty state or an ad period keeps the raw position. Otherwise
                            // resolvePosition maps it through the new state.
                            if (playerstate.isEmpty() || itemstate.info.period.isAd()) {
                                j = itemstate.info.position;
                            } else {
                                PlayerState info = itemstate.info;
                                j = exchangeablemanager.resolvePosition(playerstate, info.period, info.position);
                            }
                            z3 = z2;
                        } else {
                            z3 = z2;
                        }
                    }
                    // Cleared on every applied batch, whether or not a discontinuity was found.
                    exchangeablemanager.pendingSeek = false;
                    // j keeps the unset value unless a discontinuity produced a position.
                    exchangeablemanager.applyState(itemstate.info, 1, exchangeablemanager.repeatMode, z3, exchangeablemanager.lastPosition, j, -1, false);
                    return;
                }
                return;
            case 1:
                int sdkLevel = mediautil.Compat.sdkInt;
                ((audio.AudioEvents.Dispatcher) this.target).owner.onTrackInitialized((audio.AudioOutput.TrackConfig) this.payload);
                return;
            case 2:
                int sdkLevel2 = mediautil.Compat.sdkInt;
                ((audio.AudioEvents.Dispatcher) this.target).owner.onSinkError((Exception) this.payload);
                return;
            case 3:
                audio.AudioOutput.Listener streammanager = (audio.AudioOutput.Listener) this.target;
                audio.AudioOutput.TrackConfig event = (audio.AudioOutput.TrackConfig) this.payload;
                Object outputLock = audio.DefaultAudioOutput.lock;
                audio.AudioEvents.Dispatcher source = ((audio.CodecAudioRenderer.OutputListener) streammanager).this$0.eventDispatcher;
                Handler handler = source.handler;
                // The track config is posted to the renderer's event dispatcher as PairTask type
                // 4. With no handler the event is dropped.
                if (handler != null) {
                    handler.post(new PairTask(source, event, 4));
                    return;
                }
                return;
            case 5:
                int sdkLevel3 = mediautil.Compat.sdkInt;
                ((video.VideoEvents.Dispatcher) this.target).owner.onDecoderReleased((String) this.payload);
                return;
            case 6:
                spherical.SurfaceHost surfaceHost = (spherical.SurfaceHost) this.target;
                SurfaceTexture newTexture = (SurfaceTexture) this.payload;
                SurfaceTexture oldTexture = surfaceHost.texture;
                Surface oldSurface = surfaceHost.surface;
                // The new Surface is built, stored and sent to listeners before the old texture
                // and surface are released. No listener is handed a released surface.
                Surface newSurface = new Surface(newTexture);
                surfaceHost.texture = newTexture;
                surfaceHost.surface = newSurface;
                Iterator it = surfaceHost.listeners.iterator();
                while (it.hasNext()) {
                    ((spherical.SurfaceHost.Listener) it.next()).onSurfaceChanged(newSurface);
                }
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                    return;
                }
                return;
            case 7:
                androidx.room.d_2 client = (androidx.room.d_2) this.target;
                String[] strArr = (String[]) this.payload;
                int excludeView = d_2$b.e;
                LoginCallback.checkNotNull(client, "this$0");
                LoginCallback.checkNotNull(strArr, "$tables");
                androidx.room.c_2 tracker = client.b;
                // Observers get a copy of the table names, so edits to the copy do not reach the
                // caller's array.
                String[] copyOf = Arrays.copyOf(strArr, strArr.length);
                Objects.requireNonNull(tracker);
                LoginCallback.checkNotNull(copyOf, "tables");
                // Observers are walked while holding the observer map's monitor. Code that changes
                // the map under the same monitor cannot interleave with this loop.
                synchronized (tracker.j) {
                    Iterator<Map.Entry<androidx.room.c_2.c_3, androidx.room.c_2.d_2>> iterator = tracker.j.iterator();
                    while (true) {
                        SafeMap.EntryIterator entryIterator = (SafeMap.EntryIterator) iterator;
                        if (!entryIterator.hasNext()) {
                            break;
                        }
                        Map.Entry next = (Map.Entry) entryIterator.next();
                        LoginCallback.checkValue(next, "(observer, wrapper)");
                        androidx.room.c_2.c_3 key = (androidx.room.c_2.c_3) next.getKey();
                        androidx.room.c_2.d_2 value = (androidx.room.c_2.d_2) next.getValue();
                        key.getClass();
                        // Observers of type d_2$a are skipped; every other observer receives the
                        // copied tables.
                        if (!(key instanceof d_2$a)) {
                            value.b(copyOf);
                        }
                    }
                    // Leaves the switch; without it, case 7 would fall into case 8.
                    break;
                }
            case 8:
                sqlquery.InterceptedDatabase database = (sqlquery.InterceptedDatabase) this.target;
                String query = (String) this.payload;
                LoginCallback.checkNotNull(database, "this$0");
                LoginCallback.checkNotNull(query, "$query");
                database.queryCallback.onQuery();
                return;
            case 9:
                Runnable command = (Runnable) this.target;
                android.support.v4.media.a_2.D(this.payload);
                LoginCallback.checkNotNull(command, "$command");
                LoginCallback.checkNotNull(null, "this$0");
                throw null;
            case 10:
                Logger sessionLogger = Session.logger;
                ((Session) this.target).handle((Message) this.payload);
                return;
            case 11:
                AppUpdate appUpdate = (AppUpdate) this.target;
                Activity updateActivity = (Activity) this.payload;
                try {
                    String response = HttpHelper.fetch(UrlUtil.convert(appUpdate.getCheckUrl()), "版本更新", true);
                    JSONObject object = new JSONObject(response);
                    // The response is acted on only with code 1, a data object and an upgradetext
                    // field. A missing field or bad JSON throws and is caught below, leaving the
                    // update flag unchanged.
                    if (object.optInt("code") == 1 && object.has("data")) {
                        JSONObject dataObject = object.getJSONObject("data");
                        if (dataObject.has("upgradetext")) {
                            appUpdate.enforce = dataObject.getInt("enforce");
                            dataObject.getString("packagesize");
                            appUpdate.downloadUrl = dataObject.getString("downloadurl");
                            String version = dataObject.getString("version");
                            String newVersion = dataObject.getString("newversion");
                            String upgradeText = dataObject.getString("upgradetext");
                            // An update is flagged whenever the two version strings differ, not
                            // only when the new one is higher.
                            if (!version.equals(newVersion)) {
                                AppUpdate.hasUpdate = true;
                                App.post(new FourArgRunnable(appUpdate, updateActivity, newVersion, upgradeText, 2));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 12:
                ((LoginCallback) this.target).onError(ToastUtil.getError(R.string.error_config_get, (Throwable) this.payload));
                return;
            case 13:
                ((SessionManager) this.target).load((LoginCallback) this.payload);
                return;
            case 14:
                WallConfig wallConfig = (WallConfig) this.target;
                LoginCallback wallCallback = (LoginCallback) this.payload;
                try {
                    Log.d("TAG", "setWall: " + SessionManager.Holder.instance.getWallUrl());
                    File file = FileUtil.getWall(0);
                    wallConfig.download(file);
                    // A downloaded file with data is used. An absent or empty file falls back to
                    // the configured wall URL.
                    if (file.exists() && file.length() > 0L) {
                        WallConfig.refresh(0);
                    } else {
                        wallConfig.apply(Picture.of(SessionManager.Holder.instance.getWallUrl(), 2));
                    }
                    App.post(new CallbackTask(wallCallback, 3));
                    wallConfig.listener.onLoaded();
                } catch (Throwable e) {
                    App.post(new ErrorTask(wallCallback, e, 2));
                    wallConfig.apply(Picture.of(SessionManager.Holder.instance.getWallUrl(), 2));
                    e.printStackTrace();
                }
                return;
            case 15:
                ActivityHelper activityHelper = (ActivityHelper) this.target;
                Activity helperActivity = (Activity) this.payload;
                // Passes the activity on to App.post as PairTask type 15.
                App.post(new PairTask(activityHelper, helperActivity, 15));
                return;
            case 16:
                CollectActivity collectactivity = (CollectActivity) this.target;
                SiteResult data = (SiteResult) this.payload;
                int excludeView2 = CollectActivity.state;
                collectactivity.getClass();
                // Failures while adding results are swallowed, and the list keeps what it already
                // had.
                try {
                    collectactivity.adapter.addResult(data, collectactivity.getSpanCount(), false);
                } catch (Throwable unused) {
                    return;
                }
                return;
            case 17:
                SearchActivity.WordsCallback wordsCallback = (SearchActivity.WordsCallback) this.target;
                List words = (List) this.payload;
                WordAdapter wordAdapter = wordsCallback.activity.wordAdapter;
                // Replaces the whole word list before refreshing; an empty list clears it.
                wordAdapter.items.clear();
                wordAdapter.items.addAll(words);
                wordAdapter.refresh();
                return;
            case 18:
                Video1Activity playActivity = (Video1Activity) this.target;
                String text = (String) this.payload;
                int excludeView3 = Video1Activity.state;
                // Hands the text to App.execute as PairTask type 20.
                App.execute(new PairTask(playActivity, text, 20));
                return;
            case 19:
                Video1Activity video1Activity = (Video1Activity) this.target;
                DanmakuLoader loader = (DanmakuLoader) this.payload;
                // Loads only when the view exists, the activity is alive and a source is set. A
                // result that arrives after destroy is ignored.
                if (video1Activity.binding.danmaku != null && !video1Activity.isDestroyed() && video1Activity.danmakuSource != null) {
                    Log.d("DanmuDebug", "弹幕数据加载完成，循序渐进显示");
                    ((DanmakuView) video1Activity.binding.danmaku).h(loader, video1Activity.danmakuContext);
                    // When enabled, the view starts at alpha 0 and fades to 1 over 800 ms. When
                    // disabled, the data is loaded but the view is not started.
                    if (AppConfig.isDanmakuEnabled()) {
                        ((DanmakuView) video1Activity.binding.danmaku).setAlpha(0.0f);
                        ((DanmakuView) video1Activity.binding.danmaku).k();
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator.setDuration(800);
                        animator.addUpdateListener(new androidx.leanback.widget.n0_2(video1Activity, 3));
                        animator.start();
                        Log.d("DanmuDebug", "弹幕开始循序渐进显示");
                        return;
                    }
                    return;
                }
                return;
            case 20:
                Video1Activity.showWords(((SearchWordsCallback) this.target).activity, (List) this.payload);
                return;
            case 21:
                VideoActivity videoActivity = (VideoActivity) this.target;
                DanmakuLoader loader2 = (DanmakuLoader) this.payload;
                if (videoActivity.binding.danmaku != null && !videoActivity.isDestroyed() && videoActivity.danmakuSource != null) {
                    // Data counts as missing for a null danmaku, a null item list or an empty one.
                    // The view is then hidden with visibility 8 (GONE).
                    if (loader2.danmaku == null || loader2.danmaku.getItems() == null || loader2.danmaku.getItems().isEmpty()) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (z) {
                        Log.d("DanmuDebug", "弹幕数据加载完成，循序渐进显示");
                        // Only the toast text depends on the setting; the data is loaded either
                        // way.
                        if (AppConfig.isDanmakuEnabled()) {
                            ToastUtil.show("弹幕加载完成");
                        } else {
                            ToastUtil.show("弹幕就绪，可启用");
                        }
                        videoActivity.binding.danmaku.h(loader2, videoActivity.danmakuContext);
                        if (AppConfig.isDanmakuEnabled()) {
                            videoActivity.binding.danmaku.setAlpha(0.0f);
                            videoActivity.binding.danmaku.k();
                            ValueAnimator animator2 = ValueAnimator.ofFloat(0.0f, 1.0f);
                            animator2.setDuration(800);
                            animator2.addUpdateListener(new AnimatorUpdateHandler(videoActivity, 1));
                            animator2.start();
                            Log.d("DanmuDebug", "弹幕开始循序渐进显示");
                            return;
                        }
                        return;
                    }
                    Log.i("DanmuDebug", "弹幕数据不存在");
                    videoActivity.binding.danmaku.setVisibility(8);
                    return;
                }
                return;
            // Every type not listed above calls the payload JS function with the spider context's
            // args.
            default:
                JsSpider spider = (JsSpider) this.target;
                ((JSFunction) this.payload).call(JsConverter.toArgs(spider.context.args));
                return;
        }
    }
}
