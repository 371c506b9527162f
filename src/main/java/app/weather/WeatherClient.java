/*
 * Keeps one lazily created client whose OkHttpClient carries the logging interceptor. It sends
 * each weather request asynchronously with fixed language and user-agent headers.
 */
package app.weather;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

// 天气API客户端
public final class WeatherClient {
    public static WeatherClient instance;
    // 带日志拦截器的OkHttpClient
    public final OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new LoggingInterceptor(this))
            .build();
    
    public static synchronized WeatherClient getInstance() {
        // Being synchronized, concurrent first calls share a single instance.
        if (instance == null) {
            instance = new WeatherClient();
        }
        return instance;
    }
    
    /**
     * Builds a new GET for each call; the response or failure reaches the callback on OkHttp's
     * dispatcher threads.
     */
    public final void enqueue(String url, Callback callback) {
        // 创建请求
        Request request = new Request.Builder()
            .url(url)
            .addHeader("Accept-Language", "zh-CN,zh;q=0.8")
            .addHeader("User-Agent", "WeatherApp/1.0")
            .build();
            
        // 异步执行请求
        httpClient.newCall(request).enqueue(callback);
    }
}
