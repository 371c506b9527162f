/*
 * Dispatches one deferred action for each instance. The constructor stores a kind code, a target
 * and an argument, and run() switches on the kind. Each case casts the target and the argument to
 * the types it expects and calls into them. The actions cover delivering a typeface, scheduling a
 * delayed task on the main looper, logging in, downloading or writing file bytes, building a
 * payment dialog, showing parse results, toasts, list updates, danmaku loading and a three-day
 * forecast. If the stored objects do not match the kind, the cast fails with a ClassCastException
 * at run time, so whoever creates a task must pair them the way the matching case reads them.
 */
package app.font;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;

import androidx.core.content.res.ResourcesCompat;
import app.task.DispatchRunnable;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.Adm;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.Video1Activity;
import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.mianmiTV.yi.R;


import app.ui.actions.ListCallback;
import app.ui.actions.SearchHistoryCallback;
import app.ui.actions.SearchWordsCallback;
import app.ui.actions.VideoTask;

import danmaku.DanmakuLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.media.FileUtil;

import app.bean.VideoItem;


import binding.DialogPaymentBinding;



import session.SessionManager;
import work.DelayedTask;
import callback.LoginCallback;
import app.weather.WeatherApi;
import app.icon.WeatherIcons;
import app.ui.home.SimpleHomeFragment;
import app.media.ParseRequest;
import app.listener.ActionClickListener;
import app.listener.ClickHandler;
import app.listener.DispatchClickListener;
import dialog.DialogBuilder;
import app.net.TextDownloader;
import util.AppConfig;
import app.data.HomeConfigRepository;
import app.data.ImageUrlUtils;
import server.PayManager;

/** Runs one of several deferred actions, chosen by {@code kind}, on {@code target} with {@code argument}. */
public final class ArgumentTask implements Runnable {
    /**
     * Selects the case in run(); it is set once by the constructor and never changes.
     */
    public final int kind;
    /**
     * Receiver of the action; its class depends on kind, for example a FontCallback for 0 or a
     * File for 14 and 25.
     */
    public final Object target;
    /**
     * Data for the action, cast per case, for example the Typeface for 0, the URL for 14 or the
     * bytes to write for 25.
     */
    public final Object argument;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ResourcesCompat.FontCallback) target).onFontRetrieved((Typeface) argument);
                break;
            case 12:
                final Context context = (Context) argument;
                ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) target;
                // Fails fast with a NullPointerException before anything is scheduled if the
                // target is missing.
                Objects.requireNonNull(initializer);
                // On API 28 and later an asynchronous handler is used, whose messages are not held
                // back by synchronization barriers in the main queue; older levels use a plain
                // main-looper handler.
                Handler mainThreadHandler;
                if (Build.VERSION.SDK_INT >= 28) {
                    mainThreadHandler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    mainThreadHandler = new Handler(Looper.getMainLooper());
                }
                // The delay is 5000 plus a random value in 0..999, because Math.max(1000, 1)
                // always yields 1000, so the task fires between 5000 and 5999 ms later.
                mainThreadHandler.postDelayed(new DelayedTask(context, 1),
                        new Random().nextInt(Math.max(1000, 1)) + 5000);
                break;
            case 13:
                LoginCallback loginCallback = (LoginCallback) argument;
                final SessionManager dev = (SessionManager) target;
                // Only starts the login; nothing here waits for or inspects its outcome.
                dev.login(loginCallback);
                break;
            case 14:
                File finalVideoPath = (File) target;
                String url = (String) argument;
                try {
                    // The whole response body is read into one byte array before anything is
                    // written to the file.
                    byte[] buff = TextDownloader.newCall(ImageUrlUtils.buildRequest(url)).execute().body().bytes();
                    FileUtil.writeBytes(finalVideoPath, buff);
                } catch (IOException e) {
                    // An IOException is only printed, so the file is left unwritten by this task
                    // and the caller is not told.
                    e.printStackTrace();
                }
                break;
            case 15:
                PayManager paymentDialog = (PayManager) target;
                Activity activity = (Activity) argument;
                Objects.requireNonNull(paymentDialog);
                // Without the backend's config yet (the home not loaded) no contact is shown.
                Adm adm = HomeConfigRepository.current();
                String qq = adm == null ? "" : adm.getData().getSiteConfig().getService_qq();
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_payment, null, false);
                // id always holds the view currently being looked up, so a null lookup is reported
                // under that view. For example, if desc is missing, id is R.id.desc and the error
                // message ends with its resource name.
                int id = R.id.alipay;
                TextView alipay = (TextView) AppConfig.findChildView(view, R.id.alipay);
                if (alipay != null) {
                    id = R.id.cancel;
                    TextView cancel = (TextView) AppConfig.findChildView(view, R.id.cancel);
                    if (cancel != null) {
                        id = R.id.desc;
                        TextView desc = (TextView) AppConfig.findChildView(view, R.id.desc);
                        if (desc != null) {
                            id = R.id.version;
                            TextView version = (TextView) AppConfig.findChildView(view, R.id.version);
                            if (version != null) {
                                id = R.id.wechat;
                                TextView wechat = (TextView) AppConfig.findChildView(view, R.id.wechat);
                                if (wechat != null) {
                                    // All five views exist at this point; the binding is stored on
                                    // the manager, which also keeps the dialog created below.
                                    paymentDialog.binding = new DialogPaymentBinding(
                                            (LinearLayout) view, alipay, cancel, desc, version, wechat);
                                    version.setText("请选择支付方式");
                                    // Each button gets its own listener class wrapping the
                                    // manager, and the numeric code selects the action inside that
                                    // listener.
                                    paymentDialog.binding.wechat.setOnClickListener(new DispatchClickListener(paymentDialog, 4));
                                    paymentDialog.binding.alipay.setOnClickListener(new ActionClickListener(paymentDialog, 7));
                                    paymentDialog.binding.cancel.setOnClickListener(new ClickHandler(paymentDialog, 4));
                                    DialogBuilder builder = new DialogBuilder(activity, 0)
                                            .setView(paymentDialog.binding.root);
                                    // Marks the dialog as not cancelable before it is created.
                                    builder.params.cancelable = false;
                                    paymentDialog.dialog = builder.create();
                                    paymentDialog.dialog.show();
                                    // The contact text is set after show(); because it goes
                                    // through the binding, it still reaches the visible dialog.
                                    paymentDialog.binding.desc.setText(qq);
                                    // Returns instead of breaking, so the throw below is reached
                                    // only when some lookup failed.
                                    return;
                                }
                            }
                        }
                    }
                }
                // Turns the id of the failed lookup into its resource name for the exception
                // message.
                String missingId = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            case 16:
                ParseRequest request = (ParseRequest) target;
                VideoItem item = (VideoItem) argument;
                Objects.requireNonNull(request);

                try {

                    // Reads the parse URL, the URL of the selected entry and the key from the
                    // item; a null selection or any failure inside showResult is caught below.
                    request.showResult(item.getParseUrl(), item.getSelected().getUrl(), item.getKey());

                } catch (Throwable th) {
                    // Catching Throwable means even errors end in the error display instead of
                    // leaving run().
                    request.showError();
                }
                break;
            case 18:
                RankingActivity.RankingCallback rankingCallback = (RankingActivity.RankingCallback) target;
                String message = (String) argument;
                // Duration 0 is Toast.LENGTH_SHORT; the callback's outer activity serves as the
                // context.
                Toast.makeText(rankingCallback.outer, message, 0).show();
                break;
            case 19:
                ListCallback listCallback = (ListCallback) target;
                List exists = (List) argument;
                // Replaces the adapter's items with the given list.
                listCallback.owner.adapter.setItems(exists);
                break;
            case 20:
                Video1Activity danmakuActivity = (Video1Activity) target;
                String _comments = (String) argument;
                Objects.requireNonNull(danmakuActivity);

                try {
                    Log.d("DanmuDebug", "开始加载弹幕数据");
                    // Building the loader from the comment string is the step that can fail; on
                    // success the loader is posted to the main thread for the activity under code
                    // 19.
                    final DanmakuLoader tmpDanmakuLoader = new DanmakuLoader(_comments);
                    App.postToMain(new DispatchRunnable(danmakuActivity, tmpDanmakuLoader, 19));
                } catch (Exception e) {
                    Log.e("Danmu", "异步加载弹幕失败", e);
                    // On failure the activity gets a code-2 task on the main thread instead, so
                    // both paths end on the UI thread.
                    App.postToMain(new VideoTask(danmakuActivity, 2));
                }
                break;
            case 21:
                SearchWordsCallback wordsCallback = (SearchWordsCallback) target;
                List items = (List) argument;
                Video1Activity.showWords(wordsCallback.activity, items);
                break;
            case 22:
                SearchHistoryCallback historyCallback = (SearchHistoryCallback) target;
                List exists2 = (List) argument;
                VideoActivity.showList(historyCallback.activity, exists2);
                break;

            case 23:
                final WeatherApi.TemperatureRange[] forecast = (WeatherApi.TemperatureRange[]) argument;
                final SimpleHomeFragment entity = (SimpleHomeFragment) target;
                Objects.requireNonNull(entity);
                try {
                    // 如果没有数据则显示占位符
                    if (forecast == null || forecast.length < 3) {
                        entity.updateForecastPlaceholder();
                        return;
                    }

                    // Each of the three day views is null-checked on its own, so a layout missing
                    // some of them still fills the rest; entries 0..2 map to days 1..3.
                    if (entity.binding.forecastDay1Date != null) {
                        entity.binding.forecastDay1Date.setText(forecast[0].date);
                    }
                    if (entity.binding.forecastDay2Date != null) {
                        entity.binding.forecastDay2Date.setText(forecast[1].date);
                    }
                    if (entity.binding.forecastDay3Date != null) {
                        entity.binding.forecastDay3Date.setText(forecast[2].date);
                    }

                    if (entity.binding.forecastDay1Temp != null) {
                        entity.binding.forecastDay1Temp.setText(forecast[0].getTemperatureRange());
                    }
                    if (entity.binding.forecastDay2Temp != null) {
                        entity.binding.forecastDay2Temp.setText(forecast[1].getTemperatureRange());
                    }
                    if (entity.binding.forecastDay3Temp != null) {
                        entity.binding.forecastDay3Temp.setText(forecast[2].getTemperatureRange());
                    }

                    // Each icon is the entry's day icon code mapped to a drawable resource by
                    // WeatherIcons.
                    if (entity.binding.forecastDay1Icon != null) {
                        ((ImageView) entity.binding.forecastDay1Icon).setImageResource(WeatherIcons.fromCode(forecast[0].iconDay));
                    }
                    if (entity.binding.forecastDay2Icon != null) {
                        ((ImageView) entity.binding.forecastDay2Icon).setImageResource(WeatherIcons.fromCode(forecast[1].iconDay));
                    }
                    if (entity.binding.forecastDay3Icon != null) {
                        ((ImageView) entity.binding.forecastDay3Icon).setImageResource(WeatherIcons.fromCode(forecast[2].iconDay));
                    }

                } catch (Exception e) {
                    // Only the message is logged, without the stack trace; views set before the
                    // failure keep their new values.
                    Log.e("SimpleHomeFragment", "更新天气预报显示失败: " + e.getMessage());
                }
                break;
            case 24:
                LoginCallback loginCallback1 = (LoginCallback) target;
                // Delivers the string result to the callback on whatever thread runs this task.
                loginCallback1.onResult((String) argument);
                break;
            case 25:
                FileUtil.writeBytes((File) target, (byte[]) argument);
                break;
            default:
                android.support.v4.media.a_2.D(target);
                throw null;
        }
    }

    /**
     * Parameter order is target, argument, kind; kind comes last, unlike the field order.
     */
    public ArgumentTask(Object ob, Object ob2, int kind) {
        this.kind = kind;
        target = ob;
        argument = ob2;
    }
}
