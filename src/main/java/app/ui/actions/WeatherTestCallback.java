package app.ui.actions;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.SettingCustomActivity;
import com.mianmiTV.yi.R;

import app.weather.WeatherApi;

// The weather test of the custom settings: the saved city's weather now, or why there is none
// (WeatherErrorHandler).
public final class WeatherTestCallback implements WeatherApi.WeatherCallback {
    public final SettingCustomActivity activity;
    public final String cityName;
    public final String cityId;

    public WeatherTestCallback(SettingCustomActivity activity, String cityName, String cityId) {
        this.activity = activity;
        this.cityName = cityName;
        this.cityId = cityId;
    }

    // May come on a network thread.
    @Override
    public void onSuccess(WeatherApi.WeatherInfo info) {
        // Formatted here; only the dialog is posted, as it has to be shown on the main thread.
        String text = activity.getString(R.string.weather_test_result, info.weather, info.temperature, info.humidity,
                info.windDirection, info.windScale, info.advice);
        // E.g. name A and ID 1 give the title "A (1)".
        App.postToMain(() -> new MaterialAlertDialogBuilder(activity).setTitle(cityName + " (" + cityId + ")")
                .setMessage(text).setPositiveButton(R.string.dialog_positive, null).show());
    }

    // The city failed: Beijing is tried to tell a refused city from a broken key.
    @Override
    public void onError(String errorMessage) {
        // The first error is handed on so it can still be shown if the fallback also fails.
        new WeatherErrorHandler(activity, cityName, cityId, errorMessage).start();
    }
}
