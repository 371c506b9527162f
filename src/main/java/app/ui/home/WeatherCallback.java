package app.ui.home;

import app.weather.WeatherApi;

/**
 * Receives the simple home's three forecast days (null or fewer when they could not be had).
 */
public final class WeatherCallback {
    public final SimpleHomeFragment fragment;

    public WeatherCallback(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onForecastLoaded(WeatherApi.TemperatureRange[] ranges) {
        SimpleHomeFragment.applyForecast(fragment, ranges);
    }
}
