/*
 * Tests SimpleHomeFragment, the home screen used in UI mode 3, with its weather panel, forecast,
 * clock and shortcut buttons. setUp points the weather settings at WeatherServer and stores
 * Shanghai as the chosen city. start builds the activity, so each test makes its ConfigStore
 * changes before calling it. The weather arrives asynchronously and is awaited with
 * BackendWait.until.
 */
package app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.weather.WeatherServer;

import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.KeepActivity;

import config.AppConfig;
import config.ConfigStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SimpleHomeFragmentTest {
    private HomeActivity activity;

    @Before
    public void setUp() throws Exception {
        WeatherServer.configure();
        AppConfig.setUiMode(3);
        // The city id and the display name are stored under separate keys, and the keys are used
        // exactly as written here.
        ConfigStore.put("weather_city_id", "101020100");
        ConfigStore.put("WEATHER_CITY_NAME", "上海");
    }

    private SimpleHomeFragment start() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return activity.getSimpleHomeFragment();
    }

    @Test
    public void showsWeatherForecastAndClockFromTheWeatherApi() throws Exception {
        SimpleHomeFragment fragment = start();
        // In this mode the activity's toolbar is hidden.
        assertEquals(View.GONE, activity.binding.toolbar.getVisibility());
        // The test waits on both the forecast and the current weather, because both are checked
        // below.
        BackendWait.until(() -> fragment.binding.forecastDay1Temp.getText().length() > 0
                && "多云".contentEquals(fragment.binding.weatherToday.getText()));
        assertEquals("上海", fragment.binding.weatherLocation.getText().toString());
        assertEquals("21°", fragment.binding.weatherTemp.getText().toString());
        assertTrue(fragment.binding.noticeText.getText().toString().contains("多云"));
        // the 7-day answer starts today; the city's temperature 21 gives 16-25 on the first day
        assertEquals(new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date()), fragment.binding.forecastDay1Date.getText().toString());
        assertEquals("16°-25°", fragment.binding.forecastDay1Temp.getText().toString());
        // The panel background is the drawable that getBackgroundForIcon returns for icon code 101
        // of the current weather.
        assertEquals(fragment.getBackgroundForIcon("101"), shadowOf(fragment.binding.weatherContainer.getBackground()).getCreatedFromResId());
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()), fragment.binding.bigClock.getText().toString());
    }

    @Test
    public void refusedForecastShowsTheSampleDays() throws Exception {
        // A wrong county key makes the forecast request fail, so the panel shows its built-in
        // sample days, for example 18°-24° on day 1 and 20°-26° on day 3.
        ConfigStore.put("county_key", "wrong");
        SimpleHomeFragment fragment = start();
        BackendWait.until(() -> fragment.binding.forecastDay1Temp.getText().length() > 0);
        assertEquals("18°-24°", fragment.binding.forecastDay1Temp.getText().toString());
        assertEquals("20°-26°", fragment.binding.forecastDay3Temp.getText().toString());
    }

    // 天津 is not in the weather stand-in's table: its lookup fails and the panel falls back.
    @Test
    public void aCityWhoseLookupFailsShowsThePlaceholders() throws Exception {
        SimpleHomeFragment fragment = start();
        BackendWait.until(() -> "多云".contentEquals(fragment.binding.weatherToday.getText()));
        // Clicking the panel opens a city list; the loop finds the position of 天津 in its adapter.
        fragment.binding.weatherContainer.performClick();
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int tianjin = 0;
        while (!"天津".contentEquals((CharSequence) cities.getAdapter().getItem(tianjin))) tianjin++;
        shadowOf(cities).performItemClick(tianjin);
        // The test waits for the fallback temperature, because the panel updates after the failed
        // lookup.
        BackendWait.until(() -> "25°".contentEquals(fragment.binding.weatherTemp.getText()));
        assertEquals("天津", fragment.binding.weatherLocation.getText().toString());
        assertEquals("晴", fragment.binding.weatherToday.getText().toString());
    }

    @Test
    public void weatherSwitchedOffHidesThePanel() {
        // Switching weather off before the start hides both the panel and the notice line.
        ConfigStore.put("weather_enabled", "0");
        SimpleHomeFragment fragment = start();
        assertEquals(View.GONE, fragment.binding.weatherContainer.getVisibility());
        assertEquals(View.GONE, fragment.binding.noticeText.getVisibility());
    }

    @Test
    public void buttonsOpenTheirScreens() {
        SimpleHomeFragment fragment = start();
        fragment.binding.btnHistory.performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.binding.btnCollect.performClick();
        assertEquals(KeepActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.binding.btnSearch.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        // Only the class-name suffix is checked for the search screen.
        assertTrue(search.getComponent().getClassName().endsWith(".SearchActivity"));
    }
}
