package app.ui.home;

import com.ixtevex.android.tv.App;

import app.util3.WeatherRepository;

/**
 * Shows the current weather that WeatherRepository.fetchWeather answers, with its icon and the
 * panel background for its icon code, then loads the forecast. Null (nothing at all could be had)
 * keeps what the panel shows. May run on any thread.
 */
public final class WeatherFetchCallback implements WeatherRepository.WeatherCallback {
    public final SimpleHomeFragment fragment;

    public WeatherFetchCallback(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(WeatherRepository.WeatherNow weather) {
        if (weather != null) {
            SimpleHomeFragment.applyWeatherNow(fragment, weather);
            App.postToMain(() -> {
                if (fragment.binding == null) {
                    return;
                }
                fragment.binding.weatherIcon.setImageResource(weather.iconRes);
                fragment.binding.weatherContainer.setBackgroundResource(fragment.getBackgroundForIcon(weather.iconCode));
            });
        }
        SimpleHomeFragment.refreshWeather(fragment);
    }
}
