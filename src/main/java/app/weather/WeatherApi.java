/*
 * Gives the app real-time weather, the live way or from samples. With a configured key the request
 * goes through the shared WeatherClient. With none, sample data is handed straight to the caller's
 * callback. Both paths fill a WeatherInfo, and buildWeatherTip turns a condition text plus a
 * temperature into its advice string. The key is reread from ConfigStore on every fetch, so
 * changing it there takes effect on the next call.
 */
package app.weather;

import android.util.Log;

import config.ConfigStore;

/**
 * 天气API服务
 * 封装和风天气API调用，使用安全HTTP客户端保护敏感信息
 */
public final class WeatherApi {
    private static final String TAG = "QWeatherApi";
    
    static {
        // 记录初始化日志
        Log.d(TAG, "天气API已初始化，使用安全HTTP客户端保护敏感信息");
    }
    
    /**
     * 天气信息回调接口
     */
    public interface WeatherCallback {
        /**
         * The sample-data path calls this synchronously on the caller's thread; network results
         * arrive through the wrapping WeatherResponseCallback instead.
         */
        void onSuccess(WeatherInfo weatherInfo);
        void onError(String errorMessage);
    }
    
    /**
     * 天气信息实体类
     */
    public static final class WeatherInfo {
        /**
         * All fields are display strings that already carry their units, such as "32°", "45%" and
         * "3级" in the sample data.
         */
        public String city;
        public String weather;
        public String temperature;
        public String iconCode;
        public String advice;
        public String humidity;
        public String windDirection;
        public String windScale;
    }

    public interface WeatherListener {
    }

    /**
     * One forecast day as the simple home shows it: date (MM-dd), low and high temperature and
     * the day's icon code.
     */
    public static final class TemperatureRange {
        public String date;
        public String max;
        public String min;
        public String iconDay;

        // "min°-max°", as the forecast rows show it.
        public String getTemperatureRange() {
            // With min "12" and max "20" this yields "12°-20°".
            return min + "°-" + max + "°";
        }
    }
    
    /**
     * 生成基于天气情况的提示信息
     * @param weather 天气情况
     * @param tempStr 温度字符串
     * @return 天气提示信息
     */
    public static String buildWeatherTip(String weather, String tempStr) {
        try {
            // 解析温度
            int temp = 25; // 默认温度
            // A null or empty string keeps the default 25, which lands in the middle temperature
            // bands below.
            if (tempStr != null && !tempStr.isEmpty()) {
                // Searching from index 1 skips a leading minus, so "-5" is parsed as one value
                // while "20°-30°" is treated as a range.
                if (tempStr.indexOf('-', 1) > 0) {
                    // 取温度范围的平均值
                    String[] parts = tempStr.replace("°", "").split("(?<=\\d)-");
                    // A "-" after a digit splits the range, so "20°-30°" gives temp 25 and
                    // "-5--1" gives -3; a leading minus such as "-5" is a single value.
                    int min = Integer.parseInt(parts[0].trim());
                    int max = Integer.parseInt(parts[1].trim());
                    // Integer division truncates toward zero, so 20 and 29 give 24.
                    temp = (min + max) / 2;
                } else {
                    // 单一温度值
                    temp = Integer.parseInt(tempStr.replace("°", "").trim());
                }
            }
            
            // 根据天气和温度生成提示
            if (weather.contains("晴")) {
                if (temp > 30) {
                    return "天气炎热，请做好防晒措施，建议减少户外活动时间，多补充水分";
                } else if (temp > 25) {
                    return "天气晴朗，温度适宜，是户外活动的好时机，紫外线较强，请注意防晒";
                } else if (temp > 15) {
                    return "天气晴朗，阳光明媚，适合户外活动，紫外线较强，请做好防晒";
                } else if (temp > 5) {
                    return "天气晴朗但温度较低，适合户外活动，注意添加衣物保暖";
                } else {
                    return "天气晴朗但温度较低，外出请注意保暖，戴好帽子和手套";
                }
            } else if (weather.contains("雨")) {
                // Heavy rain is checked before moderate rain, so text containing both 大雨 and 中雨
                // gets the heavy-rain tip.
                if (weather.contains("大雨") || weather.contains("暴雨")) {
                    return "天气状况恶劣，有大雨/暴雨，建议减少外出，注意交通安全";
                } else if (weather.contains("中雨")) {
                    return "有中雨，出行请带好雨具，路面湿滑，注意交通安全";
                } else {
                    return "有小雨，出行请带好雨具，注意保持鞋袜干燥，谨防感冒";
                }
            } else if (weather.contains("雪")) {
                if (weather.contains("大雪") || weather.contains("暴雪")) {
                    return "有大雪/暴雪，不建议外出，道路结冰，注意交通和人身安全";
                } else {
                    return "有雪，出行注意保暖，道路可能湿滑，注意安全";
                }
            } else if (weather.contains("阴")) {
                if (temp > 25) {
                    return "天气闷热，外出请适量饮水，做好防晒准备";
                } else if (temp > 15) {
                    return "天气阴沉，温度适宜，适合外出活动，建议携带外套";
                } else {
                    return "天气阴沉，温度较低，外出请多添加衣物保暖";
                }
            } else if (weather.contains("多云")) {
                if (temp > 30) {
                    return "天气较热，多云，外出请注意防晒，做好防暑准备";
                } else if (temp > 20) {
                    return "天气多云，温度适宜，是出行的好时机";
                } else if (temp > 10) {
                    return "天气多云，温度舒适，适合户外活动，建议携带薄外套";
                } else {
                    return "天气多云，温度较低，出行请注意保暖";
                }
            } else if (weather.contains("雾") || weather.contains("霾")) {
                return "能见度较低，出行注意安全，建议佩戴口罩，减少户外活动时间";
            } else if (weather.contains("沙尘")) {
                return "有沙尘天气，外出请佩戴口罩和护目镜，减少户外活动";
            } else if (weather.contains("风")) {
                if (weather.contains("大风")) {
                    return "有大风，外出注意安全，留意高空坠物";
                } else {
                    return "有风，温度体感较低，外出建议多穿一件外套";
                }
            } else {
                // 默认提示
                if (temp > 30) {
                    return "天气较热，外出请做好防晒，注意补充水分";
                } else if (temp > 25) {
                    return "天气温暖，适合户外活动，注意防晒";
                } else if (temp > 15) {
                    return "天气舒适，适合外出游玩，建议携带薄外套";
                } else if (temp > 5) {
                    return "天气较凉，外出请适当添加衣物";
                } else {
                    return "天气寒冷，外出请做好保暖措施";
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "生成天气提示失败: " + e.getMessage());
            return "当前" + weather + "，注意根据天气情况调整出行计划";
        }
    }
    
    /**
     * 获取API Key
     */
    public static String getApiKey() {
        // 记录当前API key状态，但不显示完整key
        String savedKey = ConfigStore.getString("county_key", "");
        String status = savedKey.isEmpty() ? "空" : "已配置";
        Log.d(TAG, "API Key状态: " + status);
        
        // The key is returned as stored; callers treat an empty string as not configured.
        return savedKey;
    }

    /**
     * 获取实时天气
     * 未配置API Key时使用模拟数据
     *
     * @param locationCode 地区编码
     * @param callback 结果回调
     */
    public static void fetchRealtimeWeather(String locationCode, final WeatherCallback callback) {
        // 获取API Key
        String apiKey = getApiKey();
        // With an empty key the callback fires before this method returns, not later from the
        // network.
        if (apiKey.isEmpty()) {
            // 如果未配置API Key，使用模拟数据
            Log.d(TAG, "API Key为空，使用模拟数据");
            fetchMockWeather(locationCode, callback);
            return;
        }
        
        // 使用安全的API接口地址
        String apiUrl = ConfigStore.getString("realtime_weather_api", 
                "https://api.qweather.com/v7/weather/now");
                
        Log.d(TAG, "实时天气接口: " + apiUrl);
        
        // 使用安全HTTP客户端构造请求 - 在URL中添加查询参数
        String fullUrl = apiUrl + "?location=" + locationCode + "&key=" + apiKey;
        
        // The query is joined by plain concatenation, e.g. ...now?location=101010100&key=..., and
        // that key in the URL is what LoggingInterceptor masks. The call runs asynchronously, with
        // the caller's callback wrapped in WeatherResponseCallback.
        WeatherClient.getInstance().enqueue(fullUrl, new WeatherResponseCallback(callback));
    }
    
    /**
     * 返回模拟天气数据
     * 根据不同的地区编码返回不同的模拟数据
     */
    public static void fetchMockWeather(String locationCode, WeatherCallback callback) {
        // Each sample passes a bare number to buildWeatherTip while its temperature field keeps
        // the ° sign.
        WeatherInfo info = new WeatherInfo();
        
        // 根据不同城市返回不同的模拟天气
        switch (locationCode) {
            // Sunny at 32 is above 30, so this sample gets the hot-weather tip.
            case "101010100":
                info.city = "北京市";
                info.weather = "晴";
                info.temperature = "32°";
                info.iconCode = "100";
                info.humidity = "45%";
                info.windDirection = "南风";
                info.windScale = "3级";
                // 为模拟数据也添加天气提示
                info.advice = buildWeatherTip(info.weather, "32");
                break;
                
            // Cloudy at 29 is above 20 but not above 30, so this sample gets the mild cloudy tip.
            case "101120101":
                info.city = "济南市";
                info.weather = "多云";
                info.temperature = "29°";
                info.iconCode = "101";
                info.humidity = "75%";
                info.windDirection = "东北风";
                info.windScale = "2级";
                // 为模拟数据也添加天气提示
                info.advice = buildWeatherTip(info.weather, "29");
                break;
                
            // 雷阵雨 contains 雨 but none of 大雨, 暴雨 or 中雨, so this sample gets the light-rain tip.
            case "101280101":
                info.city = "广州市";
                info.weather = "雷阵雨";
                info.temperature = "28°";
                info.iconCode = "302";
                info.humidity = "85%";
                info.windDirection = "东南风";
                info.windScale = "4级";
                // 为模拟数据也添加天气提示
                info.advice = buildWeatherTip(info.weather, "28");
                break;
                
            // Every other code gets this sample. Sunny at exactly 25 is not above 25, so the 15–25
            // sunny tip applies.
            default:
                // 默认返回北京的天气
                info.city = "北京";
                info.weather = "晴";
                info.temperature = "25°";
                info.iconCode = "100";
                info.humidity = "60%";
                info.windDirection = "微风";
                info.windScale = "1级";
                // 为模拟数据也添加天气提示
                info.advice = buildWeatherTip(info.weather, "25");
        }
        
        // 直接回调模拟数据
        callback.onSuccess(info);
    }
    
    /**
     * 气温范围模型
     */
    public static final class TemperatureRangeResponse {
        public String date;
        public String minTemp;
        public String maxTemp;
        public String text;
        
        /**
         * 获取格式化的温度范围字符串
         */
        public final String getTemperatureRange() {
            // maxTemp comes first here, so maxTemp "30" and minTemp "20" give "30°-20°", the
            // reverse order of TemperatureRange.
            return maxTemp + "°-" + minTemp + "°";
        }
    }
}
