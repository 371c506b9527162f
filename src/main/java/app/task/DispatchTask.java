/*
 * Runs one of three UI actions, picked by kind, using four untyped slots filled by the caller.
 * Kind 2 opens UpdateActivity with a version, a description and the AppUpdate's enforce value.
 * Kind 3 passes a parse result to the request's listener and then finishes the request. Any other
 * kind shows a dialog reporting that a weather query for the original city failed but a fallback
 * query for Beijing succeeded.
 */
package app.task;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.ixtevex.android.tv.ui.activity.UpdateActivity;

import java.util.Map;
import java.util.Objects;

import app.pool.TextUtil;
import app.strings2.AppUpdate;
import app.media.ParseRequest;
import app.ui.actions.WeatherErrorHandler;
import app.weather.WeatherApi;
import dialog.DialogBuilder;
import callback.ParseListener;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind comes last in the argument list. The meaning of each slot depends on kind, and a
     * mismatch surfaces as a ClassCastException inside run.
     */
    public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                AppUpdate appUpdate = (AppUpdate) first;
                Activity activity = (Activity) second;
                String version = (String) third;
                String desc = (String) fourth;
                int enforce = appUpdate.enforce;
                int i = UpdateActivity.mode;
                Intent intent = new Intent(activity, UpdateActivity.class);
                intent.putExtra("version", version);
                intent.putExtra("desc", desc);
                // enforce travels as an int extra beside the two string extras, so the receiving
                // screen reads all three from the Intent.
                intent.putExtra("enforce", enforce);
                activity.startActivity(intent);
                return;
            case 3:
                ParseRequest request = (ParseRequest) first;
                Map map = (Map) second;
                String s = (String) third;
                String s2 = (String) fourth;
                ParseListener listener = request.listener;
                // With no listener the map and both strings are dropped, but finish still runs, so
                // the request is closed either way.
                if (listener != null) {
                    listener.onResult(map, s, s2);
                }
                request.finish();
                return;
            default: {
                WeatherErrorHandler errorHandler = (WeatherErrorHandler) first;
                String errorCode = (String) second;
                String errorMessage = (String) third;
                WeatherApi.WeatherInfo result = (WeatherApi.WeatherInfo) fourth;
                // Throws NullPointerException right away when first is null, before any message is
                // built.
                Objects.requireNonNull(errorHandler);

                // The builder carries the original error code and message, then the fallback
                // temperature and weather. TextUtil.concat receives it together with the icon code
                // and a closing note saying the API key works but the chosen city ID may not
                // support live weather.
                String message = TextUtil.concat(new StringBuilder()
                                .append("原城市查询失败，降级测试成功\n\n原始错误：")
                                .append(errorCode)
                                .append(" - ")
                                .append(errorMessage)
                                .append("\n\n降级测试（北京）：\n温度：")
                                .append(result.temperature)
                                .append("\n天气：")
                                .append(result.weather)
                                .append("\n图标代码："), result.iconCode,
                        "\n\n说明：API密钥正常，但所选城市ID可能不支持实时天气查询")
                ;

                DialogBuilder alertDialogBuilder = new DialogBuilder(errorHandler.context, 0)
                        .setTitle("天气查询结果");
                // The message is written straight into params before prepare() and show() run on
                // the builder.
                alertDialogBuilder.params.message = message;
                alertDialogBuilder.prepare();
                alertDialogBuilder.show();
                return;
            }
        }
    }
}
