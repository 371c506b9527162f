package app.ui.home;

import com.ixtevex.android.tv.App;

import app.dispatch.ArgumentDispatchRunnable;
import app.util3.WeatherRepository;

/**
 * Shows the current weather that WeatherRepository.fetchWeather answers (ArgumentDispatchRunnable 22:
 * city, condition, temperature, icon, the panel background for its icon code and the tip), then
 * loads the forecast, after it on the main thread so the forecast replaces the sample days that
 * 22 puts up. Null (nothing at all could be had) keeps what the panel shows. May run on any
 * thread.
 */
public final class WeatherFetchCallback implements WeatherRepository.WeatherCallback {
    public final SimpleHomeFragment fragment;

    public WeatherFetchCallback(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(WeatherRepository.WeatherNow weather) {
        if (weather != null) {
            // postToMain keeps the view work on the main thread whatever thread calls onResult.
            App.postToMain(new ArgumentDispatchRunnable(fragment, weather, 22));
        }
        // Posted even when weather is null, so the forecast is still requested. It runs after the
        // panel task because the main queue keeps order.
        App.postToMain(() -> SimpleHomeFragment.refreshWeather(fragment));
    }
}
