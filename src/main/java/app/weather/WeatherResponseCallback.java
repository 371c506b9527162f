/*
 * Turns a realtime weather answer into one WeatherInfo for a WeatherCallback, which
 * CityWeatherCallback can wrap. A failed request, a non-200 code and a parse error each end in
 * onError, with the exception's message or the code text. Only a fully read answer reaches
 * onSuccess.
 */
package app.weather;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Reads the realtime weather answer, {"code":"200","now":{"temp","text","icon","humidity",
 * "windDir","windScale"}}, into a WeatherInfo. Another code, a failed request or a body that
 * doesn't parse goes to onError. Runs on OkHttp's thread.
 */
public final class WeatherResponseCallback implements Callback {
    public final WeatherApi.WeatherCallback callback;

    public WeatherResponseCallback(WeatherApi.WeatherCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        callback.onError(e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        WeatherApi.WeatherInfo info = new WeatherApi.WeatherInfo();
        // The response is closed on every path, including the early return for a non-200 code.
        try (response) {
            JSONObject json = new JSONObject(response.body().string());
            String code = json.optString("code");
            if (!"200".equals(code)) {
                callback.onError("天气接口返回: " + code);
                return;
            }
            JSONObject now = json.getJSONObject("now");
            String temp = now.getString("temp");
            info.weather = now.getString("text");
            // The raw number is kept for buildWeatherTip, and the shown text adds a degree sign,
            // so "23" becomes "23°".
            info.temperature = temp + "°";
            info.iconCode = now.getString("icon");
            // Missing humidity, wind direction or wind scale fall back to fixed defaults instead
            // of failing. The units are appended either way.
            info.humidity = now.optString("humidity", "60") + "%";
            info.windDirection = now.optString("windDir", "微风");
            info.windScale = now.optString("windScale", "1") + "级";
            info.advice = WeatherApi.buildWeatherTip(info.weather, temp);
        } catch (Exception e) {
            callback.onError(e.getMessage());
            return;
        }
        callback.onSuccess(info);
    }
}
