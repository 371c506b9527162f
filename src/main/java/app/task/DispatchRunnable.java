/*
 * Runs one of several unrelated jobs chosen by an integer kind, with two untyped slots that each
 * case casts to the types it needs. Kinds 11 to 21 cover an app update check, config and wallpaper
 * loading, search word lists, results in the collect screen, and danmaku overlays in two player
 * screens. Any other kind calls a script function with a spider's context arguments. Several cases
 * hand follow-up work to other task classes through App.postToMain or App.runOnWorker, so the
 * thread that runs a case depends on who queued it.
 */
package app.task;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;


import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.CollectActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.mianmiTV.yi.R;
import com.ixtevex.quickjs.crawler.Spider;
import com.whl.quickjs.wrapper.JSFunction;

import app.ui.actions.SearchWordsCallback;
import adapter.WordAdapter;
import callback.LoginCallback;
import app.user.ApiUrl;
import config.CallbackTask;
import config.ErrorTask;
import config.VideoConfig;
import config.WallConfig;
import convert.JsConverter;
import danmaku.DanmakuLoader;
import app.font.ArgumentTask;
import server.PayManager;
import app.net.TextDownloader;
import app.listener.AnimatorUpdateHandler;
import app.bean.SiteResult;
import model.Picture;
import config.AppConfig;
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

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch case in run and is fixed at construction; a kind outside 11 to 21 falls
     * to the script-call default.
     */
    public final int type;
    /**
     * target and payload are cast inside run to whatever the chosen case expects; a mismatched
     * pair fails with ClassCastException only when the task runs, not when it is built.
     */
    public final Object target;
    public final Object payload;

    /**
     * Arguments arrive as target, payload, kind, so callers must keep that order.
     */
    public DispatchRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        boolean z;
        switch (this.type) {
            case 11:
                AppUpdate appUpdate = (AppUpdate) this.target;
                Activity updateActivity = (Activity) this.payload;
                try {
                    // The download returns the body directly, so this call blocks the running
                    // thread; a network or parse failure lands in the catch below and is only
                    // printed.
                    String response = TextDownloader.download(ApiUrl.get(appUpdate.getCheckUrl()));
                    JSONObject object = new JSONObject(response);
                    // Proceeds only when code is exactly 1 and a data object exists; optInt yields
                    // 0 for a missing code, so such replies are ignored.
                    if (object.optInt("code") == 1 && object.has("data")) {
                        JSONObject dataObject = object.getJSONObject("data");
                        if (dataObject.has("upgradetext")) {
                            // enforce and downloadUrl are stored before the version comparison, so
                            // they are set even when no update is offered; getInt and getString
                            // throw on missing keys, which aborts the whole check.
                            appUpdate.enforce = dataObject.getInt("enforce");
                            dataObject.getString("packagesize");
                            appUpdate.downloadUrl = dataObject.getString("downloadurl");
                            String version = dataObject.getString("version");
                            String newVersion = dataObject.getString("newversion");
                            String upgradeText = dataObject.getString("upgradetext");
                            // Plain string inequality decides: version "1.0" against newversion
                            // "1.1" raises the flag, equal strings do nothing, and any differing
                            // string counts even if it names an older version.
                            if (!version.equals(newVersion)) {
                                AppUpdate.hasUpdate = true;
                                // The static hasUpdate flag is set before DispatchTask kind 2 is
                                // posted to the main thread with the new version and its text.
                                App.postToMain(new DispatchTask(appUpdate, updateActivity, newVersion, upgradeText, 2));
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
                ((VideoConfig) this.target).load((LoginCallback) this.payload);
                return;
            case 14:
                WallConfig wallConfig = (WallConfig) this.target;
                LoginCallback wallCallback = (LoginCallback) this.payload;
                try {
                    Log.d("TAG", "setWall: " + VideoConfig.Holder.instance.getWallUrl());
                    // Downloads into wall slot 0; a file that exists with nonzero length is used
                    // through refresh, otherwise the picture is applied straight from the
                    // configured wall URL.
                    File file = FileUtil.getWall(0);
                    wallConfig.download(file);
                    if (file.exists() && file.length() > 0L) {
                        WallConfig.refresh(0);
                    } else {
                        wallConfig.apply(Picture.of(VideoConfig.Holder.instance.getWallUrl(), 2));
                    }
                    // Success is posted to the main thread before the listener is told. If
                    // download throws, onLoaded is never called, and the catch posts ErrorTask
                    // kind 2 and still falls back to the URL picture.
                    App.postToMain(new CallbackTask(wallCallback, 3));
                    wallConfig.listener.onLoaded();
                } catch (Throwable e) {
                    App.postToMain(new ErrorTask(wallCallback, e, 2));
                    wallConfig.apply(Picture.of(VideoConfig.Holder.instance.getWallUrl(), 2));
                    e.printStackTrace();
                }
                return;
            case 15:
                PayManager activityHelper = (PayManager) this.target;
                Activity helperActivity = (Activity) this.payload;
                // Posts the activity to the main thread as ArgumentTask kind 15.
                App.postToMain(new ArgumentTask(activityHelper, helperActivity, 15));
                return;
            case 16:
                CollectActivity collectactivity = (CollectActivity) this.target;
                SiteResult data = (SiteResult) this.payload;
                int excludeView2 = CollectActivity.state;
                // getClass() throws NullPointerException for a null activity, and this happens
                // outside the try.
                collectactivity.getClass();
                // Any Throwable from adding the result is swallowed without a report, and the task
                // just ends.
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
                // Clearing first makes the adapter hold exactly the new words, so an empty list
                // leaves it empty; refresh runs only after both edits.
                wordAdapter.items.clear();
                wordAdapter.items.addAll(words);
                wordAdapter.refresh();
                return;
            case 18:
                Video1Activity playActivity = (Video1Activity) this.target;
                String text = (String) this.payload;
                int excludeView3 = Video1Activity.state;
                // Hands the text to a worker thread as ArgumentTask kind 20.
                App.runOnWorker(new ArgumentTask(playActivity, text, 20));
                return;
            case 19:
                Video1Activity video1Activity = (Video1Activity) this.target;
                DanmakuLoader loader = (DanmakuLoader) this.payload;
                // Danmaku are attached only while the view exists, the activity is not destroyed
                // and a danmaku source is set; otherwise the loaded data is dropped.
                if (video1Activity.binding.danmaku != null && !video1Activity.isDestroyed() && video1Activity.danmakuSource != null) {
                    Log.d("DanmuDebug", "弹幕数据加载完成，循序渐进显示");
                    ((DanmakuView) video1Activity.binding.danmaku).h(loader, video1Activity.danmakuContext);
                    // With danmaku enabled, the view starts fully transparent and fades to opaque
                    // over 800 ms; when disabled, the data is attached but alpha is left
                    // untouched.
                    if (AppConfig.isDanmu()) {
                        ((DanmakuView) video1Activity.binding.danmaku).setAlpha(0.0f);
                        ((DanmakuView) video1Activity.binding.danmaku).k();
                        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        animator.setDuration(800);
                        // Each frame copies the animated float, running from 0.0 to 1.0, into the
                        // view alpha.
                        animator.addUpdateListener(a -> video1Activity.binding.danmaku.setAlpha((Float) a.getAnimatedValue()));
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
                    // z is true only when data and its item list are non-null and the list has at
                    // least one item, so an empty list counts as no danmaku.
                    if (loader2.data == null || loader2.data.getItems() == null || loader2.data.getItems().isEmpty()) {
                        z = false;
                    } else {
                        z = true;
                    }
                    if (z) {
                        Log.d("DanmuDebug", "弹幕数据加载完成，循序渐进显示");
                        // The toast wording differs for enabled and disabled danmaku, but the data
                        // is attached in both cases.
                        if (AppConfig.isDanmu()) {
                            ToastUtil.show("弹幕加载完成");
                        } else {
                            ToastUtil.show("弹幕就绪，可启用");
                        }
                        videoActivity.binding.danmaku.h(loader2, videoActivity.danmakuContext);
                        if (AppConfig.isDanmu()) {
                            videoActivity.binding.danmaku.setAlpha(0.0f);
                            videoActivity.binding.danmaku.k();
                            ValueAnimator animator2 = ValueAnimator.ofFloat(0.0f, 1.0f);
                            animator2.setDuration(800);
                            // The alpha updates go through AnimatorUpdateHandler kind 1 instead of
                            // the inline lambda used in kind 19.
                            animator2.addUpdateListener(new AnimatorUpdateHandler(videoActivity, 1));
                            animator2.start();
                            Log.d("DanmuDebug", "弹幕开始循序渐进显示");
                            return;
                        }
                        return;
                    }
                    Log.i("DanmuDebug", "弹幕数据不存在");
                    // 8 is View.GONE, so without items the overlay is removed from layout, not
                    // merely made invisible.
                    videoActivity.binding.danmaku.setVisibility(8);
                    return;
                }
                return;
            default:
                // Any unlisted kind treats target as a Spider and payload as a JSFunction,
                // converting the spider context's args before the call.
                Spider spider = (Spider) this.target;
                ((JSFunction) this.payload).call(JsConverter.toArgs(spider.context.args));
                return;
        }
    }
}
