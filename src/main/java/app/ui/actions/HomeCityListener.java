package app.ui.actions;

import com.ixtevex.android.tv.ui.activity.HomeActivity;

import app.ui.dialog.CityPickerDialog;
import app.bean.City;
import config.ConfigStore;

/**
 * The home toolbar's city picker (HomeClickListener): the chosen city is kept and its weather
 * shows in the toolbar (ArgumentDispatchRunnable 17).
 */
public final class HomeCityListener implements CityPickerDialog.OnCitySelectedListener {
    public final HomeActivity activity;

    public HomeCityListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(City city) {
        // Both keys are stored before loadWeather runs, and they are the same keys the home
        // fragment's city picker writes.
        ConfigStore.put("WEATHER_CITY_NAME", city.name);
        ConfigStore.put("weather_city_id", city.id);
        activity.loadWeather();
    }
}
