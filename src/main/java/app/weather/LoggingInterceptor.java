/*
 * Logs each outgoing weather request's URL with any key= value masked, then times the call through
 * the rest of the chain and logs the status code with the elapsed milliseconds. WeatherClient
 * installs it on its OkHttpClient and passes itself in. The response is returned unchanged.
 */
package app.weather;

import android.util.Log;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// 日志拦截器
public final class LoggingInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        WeatherClient client = this.weatherClient;
        // Throws NullPointerException before any logging or network work when the interceptor was
        // built with a null client.
        Objects.requireNonNull(client);
        Request request = chain.request();
        
        // 不记录包含敏感信息的完整URL
        String url = request.url().toString();
        // Only letters and digits after key= are masked, so key=ab12&x=1 becomes key=******&x=1
        // and the other parameters stay readable.
        if (url != null && url.contains("key=")) {
            // 替换API密钥为星号
            url = url.replaceAll("key=[a-zA-Z0-9]+", "key=******");
        }
        Log.d("SecureWeatherAPI", "天气API请求: " + url);
        
        long startTime = System.nanoTime();
        Response response = chain.proceed(request);
        // nanoTime differences are in nanoseconds, and dividing by 1,000,000 truncates to whole
        // milliseconds, so 2,700,000 ns logs as 2ms.
        long duration = (System.nanoTime() - startTime) / 1000000L;
        Log.d("SecureWeatherAPI", "天气API响应: " + response.code() + " (" + duration + "ms)");
        return response;
    }

    public final WeatherClient weatherClient;

    public LoggingInterceptor(WeatherClient weatherClient) {
        this.weatherClient = weatherClient;
    }
}
