/*
 * Tests WeatherRepository.fetchWeather against WeatherServer, with the city table loaded. The city
 * comes from weather_city_id and the API key from county_key. fetch turns the asynchronous
 * callback into a return value. The tests cover the parsed current weather, the hour-long cache
 * per city, the fallback to the last cache when a request fails, and mock weather when no key is
 * set.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.weather.WeatherServer;

import com.mianmiTV.yi.R;

import config.ConfigStore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {
    @Before
    public void setUp() throws Exception {
        WeatherServer.configure();
        WeatherCityLoader.getInstance().loadCities();
    }

    private static WeatherRepository.WeatherNow fetch() throws InterruptedException {
        // The callback may run on another thread, so a latch and an AtomicReference carry its
        // value back. fetch returns null if the callback passes null or does not arrive within 10
        // seconds.
        AtomicReference<WeatherRepository.WeatherNow> result = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        WeatherRepository.fetchWeather(null, weather -> {
            result.set(weather);
            done.countDown();
        });
        done.await(10, TimeUnit.SECONDS);
        return result.get();
    }

    @Test
    public void currentWeatherComesFromTheApiAndIsCachedForTheCity() throws Exception {
        ConfigStore.put("weather_city_id", "101020100");
        WeatherRepository.WeatherNow weather = fetch();
        assertEquals("上海", weather.location);
        assertEquals("多云", weather.weather);
        assertEquals("21°", weather.temperature);
        assertEquals("东风 2级", weather.windInfo);
        assertEquals(R.drawable.ic_weather_101, weather.iconRes);
        // The result carries three forecast dates.
        assertEquals(3, weather.forecastDates.length);

        // a second fetch within the hour answers from the cache, without a request
        int requests = WeatherServer.requests.get();
        assertEquals("多云", fetch().weather);
        // An unchanged request counter shows the cached answer was used.
        assertEquals(requests, WeatherServer.requests.get());

        // another city makes the cache stale
        ConfigStore.put("weather_city_id", "101280101");
        assertEquals("小雨", fetch().weather);
        // Changing the city costs exactly one new request.
        assertEquals(requests + 1, WeatherServer.requests.get());
    }

    @Test
    public void failedRequestFallsBackToTheLastCacheUnderTheCurrentCity() throws Exception {
        ConfigStore.put("weather_city_id", "101010100");
        // This first fetch fills weather_cache_data.
        fetch();
        ConfigStore.put("county_key", "wrong");
        ConfigStore.put("weather_city_id", "101120101");
        // With the key broken the request fails, and the cached 晴 comes back labelled with the new
        // city 济南.
        WeatherRepository.WeatherNow weather = fetch();
        assertEquals("晴", weather.weather);
        assertEquals("济南", weather.location);

        // Without a cache the failure has nothing to fall back on, so the callback gets null.
        ConfigStore.remove("weather_cache_data");
        assertNull(fetch());
    }

    @Test
    public void withoutKeyMockWeatherIsUsed() throws Exception {
        // An empty key skips the API: the city gets mock weather, 雷阵雨 with icon 305.
        ConfigStore.put("county_key", "");
        ConfigStore.put("weather_city_id", "101280101");
        WeatherRepository.WeatherNow weather = fetch();
        assertEquals("雷阵雨", weather.weather);
        assertEquals(R.drawable.ic_weather_305, weather.iconRes);
    }
}
