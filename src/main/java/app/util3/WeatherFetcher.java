/*
 * Handles the result of a WeatherApi request: on success it builds a WeatherNow through
 * WeatherRepository, caches it and passes it to listener. On error it requests fetchMockWeather
 * for the same cityName, and if that fails too it builds a fixed sunny default whose location
 * comes from the saved city ID. Each of the three paths calls listener.onResult exactly once.
 */
package app.util3;

import config.ConfigStore;
import app.icon.WeatherIcons;
import app.weather.WeatherApi;

public final class WeatherFetcher implements WeatherApi.WeatherCallback {
    public final WeatherRepository.WeatherCallback listener;
    public final String cityName;

    public WeatherFetcher(WeatherRepository.WeatherCallback listener, String cityName) {
        this.listener = listener;
        this.cityName = cityName;
    }

    @Override // app.weather.WeatherApi.WeatherCallback
    public final void onSuccess(WeatherApi.WeatherInfo weatherInfo) {
        // The result is cached before the listener is told about it.
        WeatherRepository.WeatherNow weather = WeatherRepository.buildWeather(weatherInfo);
        WeatherRepository.cacheWeather(weather);
        this.listener.onResult(weather);
    }

    @Override // app.weather.WeatherApi.WeatherCallback
    public final void onError(String message) {
        // The second request uses the cityName stored at construction; the error message is not
        // passed on.
        WeatherApi.fetchMockWeather(this.cityName, new WeatherApi.WeatherCallback() {
            // When the second request fails as well, report a fixed default weather.
            @Override // app.weather.WeatherApi.WeatherCallback
            public final void onError(String fallbackMessage) {
                WeatherRepository.WeatherNow weatherNow = new WeatherRepository.WeatherNow();
                // The name is resolved from the saved city ID. 北京 is used only when
                // resolveCity returns null.
                String resolvedName = ConfigStore.getString("weather_city_id", "101010100");
                // Turns the saved ID, or 101010100 when none is saved, into a display name.
                resolvedName = WeatherRepository.resolveCity(resolvedName);
                weatherNow.location = resolvedName != null ? resolvedName : "北京";
                weatherNow.weather = "晴";
                weatherNow.temperature = "25°";
                weatherNow.iconCode = "100";
                weatherNow.description = "天气不错，温度适宜";
                weatherNow.humidity = "60%";
                weatherNow.windInfo = "微风";
                // iconRes is taken from the same code 100 as iconCode, so the icon and the code
                // agree.
                weatherNow.iconRes = WeatherIcons.fromCode("100");
                WeatherRepository.fillForecast(weatherNow);
                // WeatherFetcher.this reaches the outer listener from inside the anonymous
                // callback.
                WeatherFetcher.this.listener.onResult(weatherNow);
            }

            @Override // app.weather.WeatherApi.WeatherCallback
            public final void onSuccess(WeatherApi.WeatherInfo fallbackInfo) {
                // A second-request success goes through the same build, cache and notify steps as
                // a direct success.
                WeatherRepository.WeatherNow fallbackWeather = WeatherRepository.buildWeather(fallbackInfo);
                WeatherRepository.cacheWeather(fallbackWeather);
                WeatherFetcher.this.listener.onResult(fallbackWeather);
            }
        });
    }
}
