/*
 * Builds the live screen and the home screen under Robolectric with settings written beforehand.
 * It then polls with BackendWait until the data loaded in the background reaches the views, and
 * only then asserts. Pending work is settled before each test starts the backend server again and
 * after each test, so no test sees work left over from another.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.BackendServer;
import com.ixtevex.android.tv.BackendWait;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.bean.Group;
import app.ui.home.SimpleHomeFragment;
import app.weather.WeatherServer;
import config.AppConfig;
import config.ConfigStore;
import prefs.SettingStore;

// The screens' handlers that ScreenListener serves: the live home's groups, the simple home's city
// picker (the cast volume's keys: CastActivityTest).
@RunWith(RobolectricTestRunner.class)
public class ScreenListenerTest {
    /**
     * Each test gets its own folder, deleted after it, to hold the live source file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void backend() {
        BackendServer.start();
    }

    @Before
    public void fresh() throws InterruptedException {
        BackendWait.settle();
        BackendServer.start();
    }

    @After
    public void settle() throws InterruptedException {
        BackendWait.settle();
    }

    @Test
    public void liveGroupsComeWithTheKeepGroupFirstAndTheLastChannelSelected() throws Exception {
        // Single quotes keep the JSON readable in Java source and become double quotes when
        // written. There is one home holding a visible group of two channels (the second with two
        // URLs) and a hidden group.
        String json = "{'lives':[{'name':'Home','groups':["
                + "{'name':'News','channels':[{'name':'One','urls':['http://127.0.0.1:1/a.ts']},{'name':'Two','urls':['http://127.0.0.1:1/b.ts','http://127.0.0.1:1/c.ts']}]},"
                + "{'name':'Secret','hidden':true,'channels':[{'name':'Hidden','urls':['http://127.0.0.1:1/d.ts']}]}]}]}";
        File file = folder.newFile("live.json");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json.replace('\'', '"'));
        }
        SettingStore.put("live_url", file.getPath());
        SettingStore.put("live_home", "Home");
        // Home, group, channel and URL are joined with "@@@". The entry names the second URL of
        // channel Two, so the screen must restore that exact line.
        SettingStore.put("keep", "Home@@@News@@@Two@@@http://127.0.0.1:1/c.ts");

        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        // The keep group comes first, then News. The hidden group is left out of the adapter and
        // goes to hiddenGroups.
        BackendWait.until(() -> activity.groupAdapter.getItemCount() == 2);
        Group keep = activity.groupAdapter.getItems().get(0);
        assertTrue(keep.isKeep());
        assertEquals("News", activity.groupAdapter.getItems().get(1).getName());
        assertEquals("Secret", activity.hiddenGroups.get(0).getName());
        // the channel last played, on the line it was played on
        assertEquals("Two", activity.binding.info.title.getText().toString());
        assertEquals("http://127.0.0.1:1/c.ts", activity.channel.getUrl());
    }

    @Test
    public void cityPickedOnTheSimpleHomeShowsItsWeather() throws Exception {
        WeatherServer.configure();
        AppConfig.setUiMode(3);
        // The saved city id and name are set before the activity is built, so the first weather
        // load uses them.
        ConfigStore.put("weather_city_id", "101020100");
        ConfigStore.put("WEATHER_CITY_NAME", "上海");
        SimpleHomeFragment fragment = Robolectric.buildActivity(HomeActivity.class).setup().get().getSimpleHomeFragment();
        // Waiting for the first city's weather before clicking means the later wait cannot pass on
        // the initial load.
        BackendWait.until(() -> "多云".contentEquals(fragment.binding.weatherToday.getText()));

        fragment.binding.weatherContainer.performClick();
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int guangzhou = 0;
        while (!"广州".contentEquals((CharSequence) cities.getAdapter().getItem(guangzhou))) guangzhou++;
        shadowOf(cities).performItemClick(guangzhou);

        BackendWait.until(() -> "小雨".contentEquals(fragment.binding.weatherToday.getText()));
        // Picking a city must also save its id to ConfigStore, not only update the views.
        assertEquals("101280101", ConfigStore.getString("weather_city_id", ""));
        assertEquals("广州", fragment.binding.weatherLocation.getText().toString());
        assertEquals("27°", fragment.binding.weatherTemp.getText().toString());
    }
}
