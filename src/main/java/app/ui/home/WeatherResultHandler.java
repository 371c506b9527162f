package app.ui.home;

import com.ixtevex.android.tv.App;

import app.dispatch.ArgumentDispatchRunnable;
import app.util3.ToastUtil;
import app.util3.WeatherRepository;
import app.weather.WeatherApi;

/**
 * The simple home's weather for a newly chosen city: kept as the cached weather and shown like the
 * start's (panel, icon, background, then the forecast); a failure is toasted and the panel shows
 * its placeholders for the city (ArgumentDispatchRunnable 22 without weather), as the toolbar does.
 */
public final class WeatherResultHandler implements WeatherApi.WeatherCallback {
    public final SimpleHomeFragment fragment;

    public WeatherResultHandler(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(WeatherApi.WeatherInfo weatherInfo) {
        WeatherRepository.WeatherNow weather = WeatherRepository.buildWeather(weatherInfo);
        // Cached before it is shown, so a later start reads this city's weather.
        WeatherRepository.cacheWeather(weather);
        // Reuses the start's path, which also posts the forecast request.
        new WeatherFetchCallback(fragment).onResult(weather);
    }

    @Override
    public void onError(String errorMessage) {
        // Both tasks go to the main thread in order: the toast, then the city placeholders with
        // null weather.
        App.postToMain(() -> ToastUtil.show(errorMessage));
        App.postToMain(new ArgumentDispatchRunnable(fragment, null, 22));
    }
}
