package app.ui.home;

import com.ixtevex.android.tv.App;

import app.util3.ToastUtil;
import app.util3.WeatherRepository;
import app.weather.WeatherApi;

/**
 * The simple home's weather for a newly chosen city: kept as the cached weather and shown like the
 * start's (panel, icon, background, then the forecast); a failure is toasted.
 */
public final class WeatherResultHandler implements WeatherApi.WeatherCallback {
    public final SimpleHomeFragment fragment;

    public WeatherResultHandler(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WeatherApi.WeatherInfo weatherInfo) {
        WeatherRepository.WeatherNow weather = WeatherRepository.buildWeather(weatherInfo);
        WeatherRepository.cacheWeather(weather);
        new WeatherFetchCallback(fragment).onResult(weather);
    }

    @Override
    public void onError(String errorMessage) {
        App.postToMain(() -> ToastUtil.show(errorMessage));
    }
}
