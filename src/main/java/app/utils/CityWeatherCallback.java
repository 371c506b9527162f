package app.utils;

import app.weather.WeatherApi;
import config.ConfigStore;

/**
 * The current weather of a city chosen in the picker: handed on only while that city is still the
 * chosen one, so a slow answer for a city left meanwhile doesn't overwrite the newer one.
 */
public final class CityWeatherCallback implements WeatherApi.WeatherCallback {
    public final WeatherApi.WeatherCallback handler;
    public final String cityId;

    public CityWeatherCallback(WeatherApi.WeatherCallback handler, String cityId) {
        this.handler = handler;
        this.cityId = cityId;
    }

    private boolean current() {
        // Compared with the choice stored when the answer arrives. With no choice stored, the
        // default id counts as chosen.
        return cityId.equals(ConfigStore.getString("weather_city_id", "101010100"));
    }

    @Override
    public void onSuccess(WeatherApi.WeatherInfo weatherInfo) {
        if (current()) {
            handler.onSuccess(weatherInfo);
        }
    }

    @Override
    public void onError(String errorMessage) {
        // Errors are filtered the same way, so a failure for a city left meanwhile isn't shown
        // either.
        if (current()) {
            handler.onError(errorMessage);
        }
    }
}
