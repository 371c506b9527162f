package com.ixtevex.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import app.data.HomeConfigRepository;
import app.weather.WeatherServer;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.mianmiTV.yi.R;

import config.AppConfig;
import config.ConfigStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @After
    public void settle() throws InterruptedException {
        BackendWait.settle();
    }

    private static HomeActivity start(int ui) {
        AppConfig.setUiMode(ui);
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void showsTheHomeUiTheThemeSettingChose() {
        HomeActivity poster = start(1);
        assertNotNull(poster.getHomeFragment());
        assertNull(poster.getSimpleHomeFragment());
        assertEquals(View.VISIBLE, poster.binding.toolbar.getVisibility());

        HomeActivity simple = start(3);
        assertNotNull(simple.getSimpleHomeFragment());
        assertNull(simple.getHomeFragment());
    }

    // The poster home's toolbar shows the chosen city's weather (WeatherNowUpdater 17).
    @Test
    public void toolbarShowsTheCityWeather() throws Exception {
        WeatherServer.configure();
        ConfigStore.put("weather_city_id", "101280101");
        ConfigStore.put("WEATHER_CITY_NAME", "广州");
        HomeActivity activity = start(1);
        TextView condition = activity.findViewById(R.id.mini_weather_condition);
        BackendWait.until(() -> "小雨".contentEquals(condition.getText()));
        assertEquals("广州", ((TextView) activity.findViewById(R.id.mini_weather_location)).getText().toString());
        assertEquals("27°", ((TextView) activity.findViewById(R.id.mini_weather_temp)).getText().toString());
    }

    @Test
    public void keepsTheBackendConfigAtStart() throws InterruptedException {
        start(0);
        BackendWait.until(() -> HomeConfigRepository.current() != null);
        assertEquals(2, HomeConfigRepository.getNotices().size());
        assertEquals("热播", HomeConfigRepository.getHomeConfigs().get(0).getTitle());
    }
}
