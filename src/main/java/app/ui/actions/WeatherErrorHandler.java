package app.ui.actions;

import android.content.Context;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;

import app.task.DispatchTask;
import app.task.MultiTaskRunnable;
import app.weather.WeatherApi;

/**
 * The weather test's second try after the saved city failed: Beijing's weather. An answer means
 * the key works and only the city is refused (app.task.DispatchTask default shows both); a second
 * failure shows the city's error (app.task.MultiTaskRunnable).
 */
public final class WeatherErrorHandler implements WeatherApi.WeatherCallback {
    public static final String FALLBACK_CITY = "101010100";

    public final Context context;
    public final String cityName;
    public final String cityId;
    public final String message;

    public WeatherErrorHandler(SettingCustomActivity activity, String cityName, String cityId, String message) {
        this.context = activity;
        this.cityName = cityName;
        this.cityId = cityId;
        this.message = message;
    }

    public void start() {
        // This handler is its own callback, so the fallback answer comes back to onSuccess or
        // onError below.
        WeatherApi.fetchRealtimeWeather(FALLBACK_CITY, this);
    }

    // May come on a network thread.
    @Override
    public void onSuccess(WeatherApi.WeatherInfo info) {
        // The city's ID and first error go along, since the fallback's answer alone cannot say
        // what failed.
        App.postToMain(new DispatchTask(this, cityId, message, info, 4));
    }

    @Override
    public void onError(String errorMessage) {
        // The fallback's errorMessage is dropped; the city's first message is what is shown.
        App.postToMain(new MultiTaskRunnable(context, cityName, message, 5));
    }
}
