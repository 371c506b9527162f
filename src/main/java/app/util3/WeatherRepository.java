/*
 * Produces weather data for the configured city. fetchWeather uses the cached entry when it is
 * under an hour old and belongs to the same city. Otherwise it asks WeatherApi, turns the result
 * into a WeatherNow with buildWeather, caches it and hands it to the callback. Parsed and built
 * records both get their three-day forecast from fillForecast, which takes the dates from the
 * clock and the weather from random picks. cacheWeather does not store the forecast arrays.
 * Settings and cache entries live in ConfigStore under string keys that the caching and fetching
 * methods share.
 */
package app.util3;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import app.weather.WeatherApi;
import app.icon.WeatherIcons;
import config.ConfigStore;

/**
 * 天气仓库 — 解析/构建/预测/缓存逻辑
 */
public final class WeatherRepository {

    /** 天气数据结构 */
    public static final class WeatherNow {
        /**
         * These defaults match the fallbacks in parseWeather and buildWeather, so a missing field
         * gets the same value whether the data was parsed or built.
         */
        public String location = "北京";
        public String weather = "晴";
        public String temperature = "25°";
        public String iconCode = "100";
        public String description = "天气不错";
        public String humidity = "60%";
        public String windInfo = "微风";
        public String[] forecastDates = {"明天", "后天", "大后天"};
        public String[] forecastWeathers = {"多云", "阴", "小雨"};
        public String[] forecastTemps = {"26°", "24°", "22°"};
        public String[] forecastIconCodes = {"101", "104", "305"};
        public int iconRes;
        /**
         * Sized 3 to line up with the three forecast arrays, since fillForecast writes indices 0
         * to 2 of each.
         */
        public int[] forecastIconRes = new int[3];
    }

    /** 天气回调接口 */
    public interface WeatherCallback {
        void onResult(WeatherNow w);
    }

    public static void fillForecast(WeatherNow c) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd", Locale.getDefault());
        Date now = new Date();
        for (int j = 0; j < 3; j++) {
            // Offsets of 1, 2 and 3 days, each 86,400,000 ms, formatted as MM-dd, so slot 0 holds
            // tomorrow's date.
            Date e2 = new Date(now.getTime() + (j + 1) * 24L * 60 * 60 * 1000);
            c.forecastDates[j] = sdf.format(e2);
        }

        String[] weatherOptions = {"晴", "多云", "阴", "小雨", "中雨"};
        String[] iconCodes = {"100", "101", "104", "305", "306"};
        for (int j = 0; j < 3; j++) {
            // One random index picks both the weather text and its icon code, which keeps the
            // parallel arrays in step.
            int idx = (int) (Math.random() * weatherOptions.length);
            c.forecastWeathers[j] = weatherOptions[idx];
            c.forecastIconCodes[j] = iconCodes[idx];
            c.forecastIconRes[j] = WeatherIcons.fromCode(iconCodes[idx]);
            int baseTemp;
            // Parsed again on every pass. A temperature of 25° gives 25. Any text that is not a
            // plain integer once ° is removed falls back to 25.
            try { baseTemp = Integer.parseInt(c.temperature.replace("°", "")); } catch (Exception e) { baseTemp = 25; }
            // Math.random() * 6 - 3 lies in [-3, 3), and the cast truncates toward zero. The
            // offset is therefore -3 to 2, and 0 is twice as likely as the others. A base of 25
            // gives 22° to 27°.
            int forecastTemp = baseTemp + (int) (Math.random() * 6 - 3);
            c.forecastTemps[j] = forecastTemp + "°";
        }

    }

    public static String resolveCity(String cityId) {
        final WeatherCityLoader loader = WeatherCityLoader.getInstance();
        // Returns null when the city list has not loaded yet or the id is null or empty, so
        // callers need their own fallback name.
        if (loader.loaded && cityId != null && !cityId.isEmpty()) {
            return loader.idToName.get(cityId);
        }
        return null;
    }

    /**
     * Any parse failure, an empty string included, is printed and returns null instead of
     * throwing. fetchWeather relies on this when the cache is blank.
     */
    public static WeatherNow parseWeather(String jsonStr) {
        try {
            JSONObject json = new JSONObject(jsonStr);
            WeatherNow c = new WeatherNow();
            c.location = json.optString("location", "北京");
            c.weather = json.optString("weather", "晴");
            c.temperature = json.optString("temperature", "25°");
            c.iconCode = json.optString("iconCode", "100");
            c.description = json.optString("description", "天气不错");
            c.humidity = json.optString("humidity", "60%");
            c.windInfo = json.optString("windInfo", "微风");
            // iconRes and the forecast are not stored in the JSON, so they are rebuilt here from
            // iconCode and by fillForecast.
            c.iconRes = WeatherIcons.fromCode(c.iconCode);
            fillForecast(c);
            return c;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void cacheWeather(WeatherNow weather) {
        try {
            // The city id is read from the current setting at write time, not from the WeatherNow.
            // It therefore matches the data only if the setting has not changed since the fetch.
            String currentCityId = ConfigStore.getString("weather_city_id", "101010100");
            JSONObject cacheJson = new JSONObject();
            cacheJson.put("location", weather.location);
            cacheJson.put("weather", weather.weather);
            cacheJson.put("temperature", weather.temperature);
            cacheJson.put("iconCode", weather.iconCode);
            cacheJson.put("description", weather.description);
            cacheJson.put("humidity", weather.humidity);
            cacheJson.put("windInfo", weather.windInfo);
            // Writes the three entries fetchWeather checks: the data, a timestamp in epoch
            // milliseconds and the city id. A failure is only logged, never thrown.
            ConfigStore.put("weather_cache_data", cacheJson.toString());
            ConfigStore.put("weather_cache_time", System.currentTimeMillis());
            ConfigStore.put("weather_cache_city_id", currentCityId);
            Log.d("WeatherUtils", "天气数据已缓存，城市ID: " + currentCityId + ", 位置: " + weather.location);
        } catch (Exception e) {
            Log.e("WeatherUtils", "缓存天气数据失败: " + e.getMessage());
            e.printStackTrace();
        }

    }

    public static void cacheForecast(String cityId, String forecastData) {
        try {
            ConfigStore.put("forecast_cache_data", forecastData);
            ConfigStore.put("forecast_cache_time", System.currentTimeMillis());
            ConfigStore.put("forecast_cache_city_id", cityId);
            Log.d("WeatherUtils", "预报数据已缓存，城市ID: " + cityId);
        } catch (Exception e) {
            Log.e("WeatherUtils", "缓存预报数据失败: " + e.getMessage());
            e.printStackTrace();
        }

    }

    public static void fetchWeather(final Context context, final WeatherCallback callback) {
        final String currentCityId = ConfigStore.getString("weather_city_id", "101010100");
        Log.d("WeatherUtils", "开始获取天气，当前城市ID: " + currentCityId);
        // A missing timestamp reads as 0, which makes the age huge, so the cache counts as
        // expired.
        long cacheTime = ConfigStore.getLong("weather_cache_time", 0L);
        String cachedCityId = ConfigStore.getString("weather_cache_city_id", "");
        // Fresh means under 3,600,000 ms, one hour. An entry written 30 minutes ago (1,800,000 ms)
        // is used; one written 61 minutes ago is not.
        boolean isCacheValid = System.currentTimeMillis() - cacheTime < 3600000L;
        boolean isSameCity = currentCityId.equals(cachedCityId);
        Log.d("WeatherUtils", "缓存验证 - 时间有效: " + isCacheValid + ", 城市匹配: " + isSameCity + ", 缓存城市: " + cachedCityId + ", 当前城市: " + currentCityId);
        String cachedWeather;
        WeatherNow cachedContent;
        if (isCacheValid && isSameCity) {
            cachedWeather = ConfigStore.getString("weather_cache_data", "");
            Log.d("WeatherUtils", "缓存有效，使用缓存数据，城市ID: " + currentCityId);
            if (!cachedWeather.isEmpty()) {
                try {
                    cachedContent = parseWeather(cachedWeather);
                    if (cachedContent != null) {
                        Log.d("WeatherUtils", "缓存数据解析成功，返回缓存结果");
                        // A usable cache answers synchronously on the calling thread and skips the
                        // API call entirely.
                        callback.onResult(cachedContent);
                        return;
                    }
                } catch (Exception e) {
                    Log.e("WeatherUtils", "缓存解析失败: " + e.getMessage());
                }
            } else {
                Log.w("WeatherUtils", "缓存验证通过但缓存数据为空");
            }
        } else {
            Log.d("WeatherUtils", "缓存已过期或城市变更，重新获取数据，城市ID: " + currentCityId);
        }

        Log.d("WeatherUtils", "调用API获取新天气数据");
        WeatherApi.fetchRealtimeWeather(currentCityId, new WeatherApi.WeatherCallback() {
            public void onError(String message) {
                // Sends errors into the null branch of onSuccess, so failures share the cached
                // fallback.
                onSuccess(null);
            }

            public void onSuccess(WeatherApi.WeatherInfo weatherInfo) {
                if (weatherInfo != null) {
                    WeatherNow weather = WeatherRepository.buildWeather(weatherInfo);
                    if (weather != null) {
                        Log.d("WeatherUtils", "API返回天气数据成功");
                        WeatherRepository.cacheWeather(weather);
                        callback.onResult(weather);
                    } else {
                        Log.w("WeatherUtils", "构建天气数据失败，使用缓存或默认数据");
                        String cached = ConfigStore.getString("weather_cache_data", "");
                        // The fallback uses whatever was last stored, ignoring its age and city.
                        // It replaces the location with the current city's name, which is null if
                        // the city list has not loaded.
                        WeatherNow fallback = WeatherRepository.parseWeather(cached);
                        if (fallback != null) {
                            fallback.location = WeatherRepository.resolveCity(currentCityId);
                            callback.onResult(fallback);
                        } else {
                            callback.onResult((WeatherNow)null);
                        }
                    }
                } else {
                    Log.w("WeatherUtils", "API返回null，使用缓存数据");
                    String cached = ConfigStore.getString("weather_cache_data", "");
                    WeatherNow fallback = WeatherRepository.parseWeather(cached);
                    if (fallback != null) {
                        fallback.location = WeatherRepository.resolveCity(currentCityId);
                        callback.onResult(fallback);
                    } else {
                        callback.onResult((WeatherNow)null);
                    }
                }

            }
        });
    }

    public static WeatherNow buildWeather(WeatherApi.WeatherInfo weatherInfo) {
        WeatherNow content = new WeatherNow();
        String currentCityId = ConfigStore.getString("weather_city_id", "101010100");
        // Name priority: the configured city's name from WeatherCityLoader, then the city the API
        // reported, then the built-in default.
        String cityName = resolveCity(currentCityId);
        if (cityName == null) {
            cityName = weatherInfo.city != null ? weatherInfo.city : "北京";
        }

        content.location = cityName;
        content.weather = weatherInfo.weather != null ? weatherInfo.weather : "晴";
        content.temperature = weatherInfo.temperature != null ? weatherInfo.temperature : "25°";
        content.iconCode = weatherInfo.iconCode != null ? weatherInfo.iconCode : "100";
        content.description = weatherInfo.advice != null ? weatherInfo.advice : "天气不错";
        content.humidity = weatherInfo.humidity != null ? weatherInfo.humidity : "60%";
        // Wind text joins direction and scale with a space, so direction N and scale 3 give "N 3".
        // Without a scale only the direction remains. Without a direction the default wind text is
        // used.
        String windDir = weatherInfo.windDirection != null ? weatherInfo.windDirection : "微风";
        String windPower = weatherInfo.windScale != null ? " " + weatherInfo.windScale : "";
        content.windInfo = windDir + windPower;
        content.iconRes = WeatherIcons.fromCode(content.iconCode);
        // Forecast temperatures are centred on content.temperature, so this call has to come after
        // that field is set.
        fillForecast(content);
        return content;
    }
}
