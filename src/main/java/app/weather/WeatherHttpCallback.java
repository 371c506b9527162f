/*
 * Handles the response to a city's forecast request. onResponse parses the body into at most three
 * TemperatureRange entries and passes them, or null, to the ForecastCallback. cityId is used only
 * as the key under which a good body is cached.
 */
package app.weather;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.home.ForecastCallback;
import app.util3.WeatherRepository;

/**
 * Reads the forecast answer, {"code":"200","daily":[{"fxDate","tempMax","tempMin","iconDay"}]},
 * caches it for the city and hands its first three days on. Another code, a failed request or a
 * bad body hands on null.
 */
public final class WeatherHttpCallback implements Callback {
    public final ForecastCallback callback;
    public final String cityId;

    public WeatherHttpCallback(ForecastCallback callback, String cityId) {
        this.callback = callback;
        this.cityId = cityId;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        callback.onForecastLoaded(null);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        WeatherApi.TemperatureRange[] ranges = null;
        // Try-with-resources closes the response on every path, including a parse failure.
        try (response) {
            String body = response.body().string();
            JSONObject json = new JSONObject(body);
            if ("200".equals(json.optString("code"))) {
                JSONArray daily = json.getJSONArray("daily");
                // Math.min fits the array to the days the answer has: five days give three
                // entries, and two days give two.
                ranges = new WeatherApi.TemperatureRange[Math.min(3, daily.length())];
                for (int i = 0; i < ranges.length; i++) {
                    JSONObject day = daily.getJSONObject(i);
                    WeatherApi.TemperatureRange range = new WeatherApi.TemperatureRange();
                    String date = day.getString("fxDate");
                    // "2024-05-07" shows as "05-07".
                    range.date = date.length() >= 10 ? date.substring(5) : date;
                    range.max = day.getString("tempMax");
                    range.min = day.getString("tempMin");
                    range.iconDay = day.getString("iconDay");
                    ranges[i] = range;
                }
                // Caching happens only after every kept day parsed, because an exception in the
                // loop jumps past this line.
                WeatherRepository.cacheForecast(cityId, body);
            }
        } catch (Exception e) {
            // A parse error throws away the partly filled array, so the callback gets null instead
            // of empty slots.
            ranges = null;
        }
        callback.onForecastLoaded(ranges);
    }
}
