package app.ui.home;

import app.weather.WeatherApi;

/**
 * Receives the simple home's three forecast days (null or fewer when they could not be had).
 */
public final class ForecastCallback {
    public final SimpleHomeFragment fragment;

    public ForecastCallback(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards to the fragment's static applyForecast. ranges may be null or hold fewer than three
     * days.
     */
    public final void onForecastLoaded(WeatherApi.TemperatureRange[] ranges) {
        SimpleHomeFragment.applyForecast(fragment, ranges);
    }
}
