/*
 * Builds a TV home screen with a clock, six navigation buttons, a weather panel (current
 * conditions, a tip and a three-day forecast) and a Leanback-backed card list, and opens
 * VideoActivity when a card is clicked. initView wires the buttons, reads the stored
 * weather_enabled setting to decide whether to show the panel and start a current-weather fetch,
 * then sets up the card adapter and the clock text. The static applyWeatherNow and applyForecast
 * write results into the views on the UI thread. refreshWeather serves the forecast from a
 * one-hour, per-city cache in ConfigStore, uses built-in sample data when no API key is set, and
 * otherwise queues an HTTP request. The clock task runs on a main-looper Handler, is removed on
 * pause and on view or fragment destruction, and is posted again on resume.
 */
package app.ui.home;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.ui.activity.VideoActivity;
import com.mianmiTV.yi.R;

import auth.NameSanitizer;
import base.BaseFragment;
import config.ConfigStore;
import databinding.FragmentHomeSimpleBinding;
import app.bean.EpisodeItem;
import app.card.VideoCardPresenter;
import app.icon.WeatherIcons;
import app.presenter.ItemPresenter;
import app.presenter.ItemSelector;
import app.util3.DimenUtils;
import app.util3.WeatherRepository;
import app.weather.WeatherApi;
import app.weather.WeatherClient;
import app.weather.WeatherHttpCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleHomeFragment extends BaseFragment
        implements VideoCardPresenter.OnVideoClickListener {

    public static final int STATE_IDLE = 0;
    /**
     * Set by getBinding and read by every view update; the static apply methods check it before
     * posting and again inside the posted block.
     */
    public FragmentHomeSimpleBinding binding;
    /**
     * Bound to the main looper in initView, so work posted through it runs on the UI thread; set
     * to null in onDestroy.
     */
    public Handler mainHandler;
    /**
     * Posted in initView and in onResume, removed in onPause and onDestroyView; onDestroy drops
     * the reference, after which onResume posts nothing.
     */
    public ClockRunnable clockTask;
    /**
     * Null when initRecycler fails or after onDestroy; the lifecycle methods clear it only when it
     * is non-null.
     */
    public ArrayObjectAdapter mAdapter;

    @Override
    public final ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is stored as a side effect before it is returned, so initView and the
        // weather callbacks can reach the views.
        return binding = FragmentHomeSimpleBinding.inflate(inflater, container, false);
    }

    @Override
    public final void initView() {
        mainHandler = new Handler(Looper.getMainLooper());
        clockTask = new ClockRunnable(SimpleHomeFragment.this);
        // Posting queues the task on the main loop instead of running it here; updateClock at the
        // end of initView fills the clock text right away.
        mainHandler.post(clockTask);
        // Each listener gets the fragment and an index, and one listener class serves several
        // buttons, told apart by that index.
        binding.btnHistory.setOnClickListener(new ButtonClickListener(SimpleHomeFragment.this, 0));
        binding.btnCollect.setOnClickListener(new NavClickListener(SimpleHomeFragment.this, 0));
        binding.btnSearch.setOnClickListener(new InfoClickListener(SimpleHomeFragment.this, 0));
        binding.btnLive.setOnClickListener(new ButtonClickListener(SimpleHomeFragment.this, 1));
        binding.btnRanking.setOnClickListener(new NavClickListener(SimpleHomeFragment.this, 1));
        binding.btnMine.setOnClickListener(new InfoClickListener(SimpleHomeFragment.this, 1));
        binding.weatherContainer.setOnClickListener(new ButtonClickListener(SimpleHomeFragment.this, 2));

        // Weather defaults to on when the key is absent or holds a type none of the branches below
        // handle.
        boolean weatherEnabled = true;
        if (ConfigStore.contains("weather_enabled")) {
            Object enabledValue = ConfigStore.getValue("weather_enabled");
            if (enabledValue instanceof Boolean) {
                weatherEnabled = (Boolean) enabledValue;
            } else if (enabledValue instanceof String) {
                String enabledString = (String) enabledValue;
                // Only "1" or a case-insensitive "true" turn it on, so "TRUE" enables weather
                // while "yes" or "0" disable it.
                weatherEnabled = "1".equals(enabledString) || "true".equalsIgnoreCase(enabledString);
            } else if (enabledValue instanceof Integer) {
                // Numeric values enable weather only when exactly 1; 0 or 2 disable it.
                weatherEnabled = ((Integer) enabledValue).intValue() == 1;
            } else if (enabledValue instanceof Long) {
                weatherEnabled = ((Long) enabledValue).longValue() == 1;
            }
        }

        if (!weatherEnabled) {
            // 8 is View.GONE, so the weather panel and the tip text both give up their space when
            // weather is off.
            binding.weatherContainer.setVisibility(8);
            binding.noticeText.setVisibility(8);
        } else {
            binding.weatherContainer.setVisibility(0);
            binding.noticeText.setVisibility(0);
            // The only current-weather fetch in this class starts here, with a callback that holds
            // this fragment.
            WeatherRepository.fetchWeather(getContext(), new WeatherFetchCallback(this));
        }

        // The card adapter and the clock are set up whatever the weather setting is.
        initRecycler();
        updateClock();
        binding.progressLayout.setState(2);
    }

    /**
     * Picks a one-line tip by matching Chinese condition words in weatherNow.weather and then
     * temperature bands. The first matching word wins, so 雨夹雪 takes the rain branch because rain
     * is tested before snow, and 晴转多云 takes the sunny branch.
     */
    public final String buildWeatherTip(WeatherRepository.WeatherNow weatherNow) {
        String text = weatherNow.weather;
        String temp = weatherNow.temperature;
        try {
            int tempValue;
            // A null or empty temperature falls back to 25, which lands in the middle bands of
            // each condition.
            if (temp != null && !temp.isEmpty()) {
                // 从第二个字符开始找分隔符，避免把负号当成范围
                int dash = temp.indexOf('-', 1);
                // With "18-24" the dash is at index 2, giving (18+24)/2 = 21. "-5" has no later
                // dash and parses as -5. "-3--1" splits at index 2 into -3 and -1, giving -2 after
                // integer division.
                if (dash > 0) {
                    int low = Integer.parseInt(temp.substring(0, dash).trim());
                    int high = Integer.parseInt(temp.substring(dash + 1).trim());
                    tempValue = (low + high) / 2;
                } else {
                    // A single value may carry a degree sign, so "28°" parses as 28. A range such
                    // as "18°-24°" fails on "18°" and falls to the catch, which returns the
                    // generic tip without a temperature.
                    tempValue = Integer.parseInt(temp.replace("°", "").trim());
                }
            } else {
                tempValue = 25;
            }
            if (text.contains("晴")) {
                // Bands use strict comparisons: 30 itself gets the second sunny tip, which covers
                // 26 through 30.
                if (tempValue > 30) {
                    return "天气炎热，请做好防晒措施，建议减少户外活动时间，多补充水分";
                } else if (tempValue > 25) {
                    return "天气晴朗，温度适宜，是户外活动的好时机，紫外线较强，请注意防晒";
                } else if (tempValue > 15) {
                    return "天气晴朗，温度舒适，非常适合外出活动，心情也会格外舒畅";
                } else if (tempValue > 5) {
                    return "天气晴朗但温度较低，外出时请注意保暖，阳光明媚适合晒太阳";
                } else {
                    return "天气晴朗但寒冷，请务必做好保暖措施，可以在室内享受阳光";
                }
            } else if (text.contains("多云")) {
                if (tempValue > 28) {
                    return "天气多云，温度较高，云层可以遮挡部分阳光，相对舒适一些";
                } else if (tempValue > 20) {
                    return "天气多云，温度适宜，是外出活动的好天气，不用担心强烈阳光";
                } else if (tempValue > 10) {
                    return "天气多云，温度舒适，适合各种户外活动，云朵装点天空很美丽";
                } else {
                    return "天气多云，温度偏低，外出请适当添加衣物，注意保暖";
                }
            } else if (text.contains("阴")) {
                if (tempValue > 25) {
                    return "天气阴沉，温度较高，空气可能比较闷热，建议室内活动";
                } else if (tempValue > 15) {
                    return "天气阴沉，温度适宜，适合外出活动，建议携带外套以备不时之需";
                } else if (tempValue > 5) {
                    return "天气阴沉，温度偏低，容易让人感到压抑，建议做些室内运动调节心情";
                } else {
                    return "天气阴冷，请注意保暖，建议在温暖的室内活动，可以喝些热饮暖身";
                }
            } else if (text.contains("雨")) {
                // Intensity words are checked from light to heavy; rain text containing none of
                // them, such as 雷阵雨, gets the general rain tip.
                if (text.contains("小雨")) {
                    if (tempValue > 20) {
                        return "小雨飘洒，温度适宜，空气清新湿润，适合在室内静享雨声";
                    } else {
                        return "小雨绵绵，温度偏低，外出请携带雨具并注意保暖，小心路滑";
                    }
                } else if (text.contains("中雨")) {
                    return "中雨持续，外出请务必携带雨具，注意交通安全，建议减少不必要的外出";
                } else if (text.contains("大雨") || text.contains("暴雨")) {
                    return "雨势较大，建议尽量待在室内，如需外出请注意安全，避开积水路段";
                } else {
                    return "雨天路滑，外出请注意安全，携带雨具，温度适中但湿度较大";
                }
            } else if (text.contains("雪")) {
                // Snow follows the same pattern as rain, with the general snow tip for text that
                // names no intensity.
                if (text.contains("小雪")) {
                    return "小雪纷飞，银装素裹很美丽，但路面可能湿滑，外出请注意安全和保暖";
                } else if (text.contains("中雪")) {
                    return "雪花飞舞，气温较低，外出请做好保暖措施，注意路面结冰，小心慢行";
                } else if (text.contains("大雪")) {
                    return "大雪纷飞，建议减少外出，如需出行请注意交通安全，做好充分保暖准备";
                } else {
                    return "雪天寒冷，请注意保暖，路面湿滑请小心行走，可以欣赏雪景但要注意安全";
                }
            } else if (text.contains("雾") || text.contains("霾")) {
                return "能见度较低，外出请注意交通安全，建议减少户外活动，关好门窗";
            } else if (text.contains("沙尘")) {
                return "沙尘天气，请尽量减少外出，如需外出请戴好口罩，关闭门窗";
            } else if (text.contains("风")) {
                // Wind is tested after every precipitation and visibility word, so it is chosen
                // only when none of those appear.
                if (tempValue > 25) {
                    return "有风天气，温度较高，风可以带来一些凉爽，适合户外活动";
                } else if (tempValue > 15) {
                    return "微风徐来，温度适宜，是户外活动的好天气，空气流通舒适";
                } else {
                    return "风力较大，温度偏低，外出请注意保暖，小心高空坠物";
                }
            } else {
                // Unmatched conditions put the raw weather text and temperature string into the
                // tip.
                return "当前" + text + "，温度" + temp + "，注意根据天气情况调整出行计划";
            }
        } catch (Exception e) {
            // Reached when the temperature cannot be parsed or any other exception occurs before a
            // tip is chosen.
            return "当前" + text + "，注意根据天气情况调整出行计划";
        }
    }

    /**
     * Registers ItemPresenter(16) for VideoCardPresenter-class items, wraps the resulting
     * ArrayObjectAdapter in an ItemBridgeAdapter for the recycler, and sets 16 dp of vertical
     * spacing converted to pixels.
     */
    public final void initRecycler() {
        try {
            ItemSelector presenterSelector = new ItemSelector();
            presenterSelector.addPresenter(new ItemPresenter(16), VideoCardPresenter.class);
            mAdapter = new ArrayObjectAdapter(presenterSelector);
            binding.recycler.setAdapter(new ItemBridgeAdapter(mAdapter));
            binding.recycler.setVerticalSpacing(DimenUtils.dpToPx(16));
            Log.d("SimpleHomeFragment", "RecyclerView初始化成功");
        } catch (Exception e) {
            Log.e("SimpleHomeFragment", "RecyclerView初始化失败: " + e.getMessage());
            // A failed setup leaves mAdapter null, which the destroy callbacks treat as nothing to
            // clear.
            mAdapter = null;
        }
    }

    /**
     * Fills the three forecast slots with the dates one, two and three days after today, plus
     * fixed sample temperatures and icon codes. It is also what applyForecast shows when it gets
     * fewer than three days.
     */
    public final void updateForecastPlaceholder() {
        try {
            if (binding == null) {
                return;
            }
            
            // 获取日期格式化工具
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
            Calendar calendar = Calendar.getInstance();
            
            // 计算未来3天的日期
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Each add advances the same Calendar, and Calendar carries over month and year ends,
            // so the dates stay consecutive. This first value is one day after today, because the
            // calendar has been advanced only once at this point.
            String dayAfterTomorrow = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String twoDaysLater = dateFormat.format(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String threeDaysLater = dateFormat.format(calendar.getTime());
            
            // 更新日期项显示
            if (binding.forecastDay1Date != null) {
                binding.forecastDay1Date.setText(dayAfterTomorrow);
            }
            if (binding.forecastDay2Date != null) {
                binding.forecastDay2Date.setText(twoDaysLater);
            }
            if (binding.forecastDay3Date != null) {
                binding.forecastDay3Date.setText(threeDaysLater);
            }
            
            // 更新温度显示（模拟温度范围）
            if (binding.forecastDay1Temp != null) binding.forecastDay1Temp.setText("18°-24°");
            // These strings use the same min°-max° layout that applyForecast writes for real data.
            if (binding.forecastDay2Temp != null) binding.forecastDay2Temp.setText("16°-22°");
            if (binding.forecastDay3Temp != null) binding.forecastDay3Temp.setText("20°-26°");
            
            // 更新天气图标（显示对应的天气图标）
            if (binding.forecastDay1Icon != null) binding.forecastDay1Icon.setImageResource(WeatherIcons.fromCode("101"));  // 多云
            if (binding.forecastDay2Icon != null) binding.forecastDay2Icon.setImageResource(WeatherIcons.fromCode("305"));  // 小雨
            if (binding.forecastDay3Icon != null) binding.forecastDay3Icon.setImageResource(WeatherIcons.fromCode("100"));  // 晴朗
        } catch (Exception e) {
            Log.e("SimpleHomeFragment", "更新预报显示失败: " + e.getMessage());
        }
    }

    // Before another city's weather is asked for: the cached weather and forecast no longer count
    // and the forecast shows its placeholder until the new one arrives.
    public final void resetWeather() {
        // A zero timestamp makes the cache age equal to the current epoch time, far past the
        // one-hour limit in refreshWeather, so the forecast cache reads as expired.
        ConfigStore.put("weather_cache_time", 0L);
        ConfigStore.put("forecast_cache_time", 0L);
        updateForecastPlaceholder();
    }

    @Override
    public final void onDestroy() {
        // Unlike onDestroyView, this also drops the handler and clock task references, so a later
        // onResume finds clockTask null.
        super.onDestroy();
        if (mainHandler != null && clockTask != null) {
            mainHandler.removeCallbacks(clockTask);
            clockTask = null;
        }
        mainHandler = null;
        if (mAdapter != null) {
            try {
                // Clearing empties the adapter's items before the reference is dropped; a failure
                // is only logged, so teardown continues.
                mAdapter.clear();
            } catch (Exception e) {
                Log.w("SimpleHomeFragment", "清理mAdapter时发生异常: " + e.getMessage());
            }
            mAdapter = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // Stops the clock and empties the adapter but keeps the references; initView creates a new
        // handler, task and adapter when a view is built again.
        super.onDestroyView();
        if (mainHandler != null && clockTask != null) {
            mainHandler.removeCallbacks(clockTask);
        }
        if (mAdapter != null) {
            try {
                mAdapter.clear();
            } catch (Exception e) {
                Log.w("SimpleHomeFragment", "DestroyView时清理mAdapter异常: " + e.getMessage());
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing stops the clock; onResume posts the same task again.
        if (this.mainHandler != null && this.clockTask != null) {
            this.mainHandler.removeCallbacks(this.clockTask);
        }
    }

    /**
     * Sanitizes the stored city name (default 北京) and returns 未知 when nothing is left. A longer
     * name keeps only its last six characters, so an eight-character name loses its first two.
     */
    public final String getCityName() {
        String sanitizedName = NameSanitizer.sanitizeName(ConfigStore.get("WEATHER_CITY_NAME", "北京"));
        if (sanitizedName == null || sanitizedName.trim().isEmpty()) {
            return "未知";
        }
        String trimmed = sanitizedName.trim();
        if (trimmed.length() > 6) {
            trimmed = trimmed.substring(trimmed.length() - 6);
        }
        return trimmed.isEmpty() ? "未知" : trimmed;
    }

    /**
     * Works on the fragment passed in rather than on this. The cache is used only if it is under
     * an hour old and was written for the current city id. Any miss, parse error or non-200 code
     * falls through to a fresh load.
     */
    public static void refreshWeather(SimpleHomeFragment fragment) {
        String cityId = ConfigStore.get("weather_city_id", "101010100");
        Log.d("WeatherUtils", "检查预报缓存，城市ID: " + cityId);
        long cacheTime = ConfigStore.get("forecast_cache_time", 0L).longValue();
        String cachedCityId = ConfigStore.get("forecast_cache_city_id", "");
        // 缓存一小时内有效
        boolean isCacheValid = System.currentTimeMillis() - cacheTime < 3600000;
        // Both checks must pass, so after a switch to another city the cached forecast is skipped
        // even when it is fresh.
        boolean isSameCity = cityId.equals(cachedCityId);
        Log.d("WeatherUtils", "预报缓存验证 - 时间有效: " + isCacheValid + ", 城市匹配: " + isSameCity + ", 缓存城市: " + cachedCityId + ", 当前城市: " + cityId);
        boolean cacheUsed = false;
        if (isCacheValid && isSameCity) {
            String cachedData = ConfigStore.get("forecast_cache_data", "");
            Log.d("WeatherUtils", "预报缓存有效，使用缓存数据");
            if (!cachedData.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(cachedData);
                    if (json.optInt("code", -1) == 200) {
                        JSONArray daily = json.getJSONArray("daily");
                        // At most three days are read; if the cache holds fewer, applyForecast
                        // gets a short array and shows the placeholder instead.
                        int days = Math.min(3, daily.length());
                        WeatherApi.TemperatureRange[] ranges = new WeatherApi.TemperatureRange[days];
                        for (int i = 0; i < days; i++) {
                            JSONObject day = daily.getJSONObject(i);
                            WeatherApi.TemperatureRange range = new WeatherApi.TemperatureRange();
                            String date = day.optString("fxDate", "");
                            // A full year-month-day string loses its first five characters,
                            // leaving month-day to match the MM-dd dates used elsewhere; shorter
                            // strings pass through unchanged.
                            if (date.length() >= 10) {
                                date = date.substring(5);
                            }
                            range.date = date;
                            day.optString("textDay", "晴");
                            // Missing fields fall back to fixed defaults instead of failing the
                            // parse.
                            range.max = day.optString("tempMax", "25");
                            range.min = day.optString("tempMin", "18");
                            range.iconDay = day.optString("iconDay", "100");
                            ranges[i] = range;
                        }
                        Log.d("WeatherUtils", "预报缓存数据解析成功，返回缓存结果");
                        applyForecast(fragment, ranges);
                        // Set only after the whole array is built and handed over, so any
                        // exception leaves it false and triggers a fresh load.
                        cacheUsed = true;
                    }
                } catch (Exception e) {
                    Log.e("WeatherUtils", "预报缓存解析失败: " + e.getMessage());
                }
            }
        } else {
            Log.d("WeatherUtils", "预报缓存已过期或城市变更，需要获取新数据");
        }
        if (!cacheUsed) {
            fragment.getContext();
            ForecastCallback callback = new ForecastCallback(fragment);
            String apiKey = WeatherApi.getApiKey();
            // With no API key, sample data for the next three days goes straight to the same
            // ForecastCallback that a network result would reach, and no request is made.
            if (apiKey.isEmpty()) {
                Log.d("QWeatherApi", "API Key为空，使用模拟预报数据");
                WeatherApi.TemperatureRange[] ranges = new WeatherApi.TemperatureRange[3];
                SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
                Calendar calendar = Calendar.getInstance();
                for (int i = 0; i < 3; i++) {
                    // Advancing before formatting makes the first entry tomorrow.
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    WeatherApi.TemperatureRange range = new WeatherApi.TemperatureRange();
                    range.date = dateFormat.format(calendar.getTime());
                    switch (i) {
                        case 0:
                            range.max = "26";
                            range.min = "18";
                            range.iconDay = "101";
                            break;
                        case 1:
                            range.max = "23";
                            range.min = "16";
                            range.iconDay = "305";
                            break;
                        case 2:
                            range.max = "28";
                            range.min = "20";
                            range.iconDay = "100";
                            break;
                    }
                    ranges[i] = range;
                }
                callback.onForecastLoaded(ranges);
            } else {
                String forecastWeatherApi = ConfigStore.get("forecast_weather_api", "https://api.qweather.com/v7/weather/7d");
                Log.d("QWeatherApi", "天气预报接口: " + forecastWeatherApi);
                // The city id and key are appended as location and key query parameters to the
                // configured forecast endpoint, which has a built-in default.
                String url = forecastWeatherApi + "?location=" + cityId + "&key=" + apiKey;
                // The request is queued on the WeatherClient instance, and WeatherHttpCallback
                // receives both the ForecastCallback and the city id.
                WeatherClient.getInstance().enqueue(url,
                        new WeatherHttpCallback(callback, cityId)
                );
            }
        }
    }

    /**
     * Chooses a background drawable from the local hour and the icon code, returning the day or
     * night variant of the sunny, cloudy, overcast, rainy or snowy backgrounds.
     */
    public final int getBackgroundForIcon(String iconCode) {
        Log.d("SimpleHomeFragment", "获取天气背景，图标代码: " + iconCode);
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Night covers hours 0 to 5 and 18 to 23, so 05:59 counts as night and 06:00 as day.
        boolean isNight = hour <= 5 || hour >= 18;
        if (isNight) {
            Log.d("SimpleHomeFragment", "当前时间为夜间: " + hour + "点");
        }
        if (iconCode != null && iconCode.length() > 0) {
            // The icon code can only force night, never day: a code ending in d at 20:00 still
            // gets a night background.
            if (iconCode.endsWith("n")) {
                Log.d("SimpleHomeFragment", "图标代码以'n'结尾，判断为夜间");
                isNight = true;
            }
            if (iconCode.contains("night")) {
                Log.d("SimpleHomeFragment", "图标代码包含'night'，判断为夜间");
                isNight = true;
            }
        }
        if (iconCode == null || iconCode.isEmpty()) {
            if (isNight) {
                Log.d("SimpleHomeFragment", "夜间默认背景（无图标代码）");
                return R.drawable.weather_bg_night_sunny;
            } else {
                Log.d("SimpleHomeFragment", "白天默认背景（无图标代码）");
                return R.drawable.weather_bg_day_sunny;
            }
        } else {
            // Stripping the suffix lets "101n" and "101d" match the same case as "101". A code
            // that contains night but doesn't end in n keeps its text and reaches the default
            // branch unless it starts with 3 or 4.
            if (iconCode.endsWith("n") || iconCode.endsWith("d")) {
                iconCode = iconCode.substring(0, iconCode.length() - 1);
            }
            switch (iconCode) {
                case "100":
                case "0":
                    if (isNight) {
                        Log.d("SimpleHomeFragment", "夜间晴天背景");
                        return R.drawable.weather_bg_night_sunny;
                    } else {
                        Log.d("SimpleHomeFragment", "白天晴天背景");
                        return R.drawable.weather_bg_day_sunny;
                    }
                case "101":
                case "102":
                    if (isNight) {
                        Log.d("SimpleHomeFragment", "夜间多云背景");
                        return R.drawable.weather_bg_night_cloudy;
                    } else {
                        Log.d("SimpleHomeFragment", "白天多云背景");
                        return R.drawable.weather_bg_day_cloudy;
                    }
                case "103":
                case "104":
                    if (isNight) {
                        Log.d("SimpleHomeFragment", "夜间阴天背景");
                        return R.drawable.weather_bg_night_overcast;
                    } else {
                        Log.d("SimpleHomeFragment", "白天阴天背景");
                        return R.drawable.weather_bg_day_overcast;
                    }
                default:
                    // Codes not listed above are grouped by first digit: "305" takes the rainy
                    // backgrounds and "400" the snowy ones, and anything else gets the cloudy
                    // ones.
                    if (iconCode.startsWith("3")) {
                        if (isNight) {
                            Log.d("SimpleHomeFragment", "夜间雨天背景");
                            return R.drawable.weather_bg_night_rainy;
                        } else {
                            Log.d("SimpleHomeFragment", "白天雨天背景");
                            return R.drawable.weather_bg_day_rainy;
                        }
                    } else if (iconCode.startsWith("4")) {
                        if (isNight) {
                            Log.d("SimpleHomeFragment", "夜间雪天背景");
                            return R.drawable.weather_bg_night_snowy;
                        } else {
                            Log.d("SimpleHomeFragment", "白天雪天背景");
                            return R.drawable.weather_bg_day_snowy;
                        }
                    } else {
                        if (isNight) {
                            Log.d("SimpleHomeFragment", "夜间默认背景");
                            return R.drawable.weather_bg_night_cloudy;
                        } else {
                            Log.d("SimpleHomeFragment", "白天默认背景");
                            return R.drawable.weather_bg_day_cloudy;
                        }
                    }
            }
        }
    }

    /**
     * Shows the time as 24-hour HH:mm and the date with month, day and the full weekday name; the
     * date always uses Locale.CHINA, whatever the device locale.
     */
    public final void updateClock() {
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
        Date now = new Date();
        binding.bigClock.setText(timeFormat.format(now));
        binding.dateText.setText(dateFormat.format(now));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (clockTask != null) {
            // Restarts the clock stopped in onPause; clockTask is null only after onDestroy.
            mainHandler.post(clockTask);
        }
    }

    /**
     * Moves forecast results onto the UI thread and checks the binding again inside the posted
     * block, since the view may be torn down between posting and running. Only the first three
     * ranges are shown, each as min°-max°, so min 18 and max 24 read "18°-24°".
     */
    public static void applyForecast(SimpleHomeFragment fragment, WeatherApi.TemperatureRange[] temperatureRanges) {
        if (fragment.getActivity() != null && fragment.binding != null) {
            fragment.getActivity().runOnUiThread(() -> {
                FragmentHomeSimpleBinding binding = fragment.binding;
                if (binding == null) {
                    return;
                }
                // A null or short array puts the placeholder back instead of leaving stale values.
                if (temperatureRanges == null || temperatureRanges.length < 3) {
                    fragment.updateForecastPlaceholder();
                    return;
                }
                TextView[] dates = {binding.forecastDay1Date, binding.forecastDay2Date, binding.forecastDay3Date};
                TextView[] temps = {binding.forecastDay1Temp, binding.forecastDay2Temp, binding.forecastDay3Temp};
                ImageView[] icons = {binding.forecastDay1Icon, binding.forecastDay2Icon, binding.forecastDay3Icon};
                for (int i = 0; i < 3; i++) {
                    WeatherApi.TemperatureRange range = temperatureRanges[i];
                    dates[i].setText(range.date);
                    temps[i].setText(range.min + "°-" + range.max + "°");
                    icons[i].setImageResource(WeatherIcons.fromCode(range.iconDay));
                }
            });
        }
    }

    /**
     * Writes the city name, condition text, temperature and generated tip on the UI thread, with
     * the same double binding check as applyForecast.
     */
    public static void applyWeatherNow(SimpleHomeFragment fragment, WeatherRepository.WeatherNow weatherNow) {
        if (fragment.getActivity() != null && fragment.binding != null) {
            fragment.getActivity().runOnUiThread(() -> {
                FragmentHomeSimpleBinding binding = fragment.binding;
                if (binding == null) {
                    return;
                }
                binding.weatherLocation.setText(fragment.getCityName());
                binding.weatherToday.setText(weatherNow.weather);
                binding.weatherTemp.setText(weatherNow.temperature);
                binding.noticeText.setText(fragment.buildWeatherTip(weatherNow));
            });
        }
    }

    /**
     * Does nothing while the fragment has no activity; otherwise it opens VideoActivity with the
     * item's id, name and picture.
     */
    @Override
    public final void onItemClick(EpisodeItem item) {
        if (getActivity() != null) {
            VideoActivity.start(getActivity(), item.getId(), item.getName(), item.getPic());
        }
    }

    /**
     * Returns false for every item and starts no action on a long press.
     */
    @Override
    public final boolean onItemLongClick(EpisodeItem item) {
        return false;
    }
}
