package app.net;

import java.io.IOException;
import java.net.ProxySelector;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's shared HTTP client. A URL without a scheme is taken relative to the base URL that App
 * sets at start; the proxy set there applies to every later call.
 */
public final class TextDownloader {
    /**
     * This is static, so setProxy on the instance changes the proxy for every caller.
     */
    public static ProxySelector proxySelector;
    private static OkHttpClient client;
    private String baseUrl = "";

    public static final class Holder {
        public static final TextDownloader INSTANCE = new TextDownloader();
    }

    public void setBaseUrl(String url) {
        // A null base becomes "", and then relative URLs stay exactly as given.
        baseUrl = url == null ? "" : url;
    }

    public synchronized void setProxy(ProxySelector selector) {
        proxySelector = selector;
        // Dropping the client makes the next client() call build one with the new proxy. Calls
        // already made keep the old client.
        client = null;
    }

    public static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS);
            if (proxySelector != null) {
                builder.proxySelector(proxySelector);
            }
            client = builder.build();
        }
        return client;
    }

    public static String resolve(String url) {
        // An absolute http or https URL is returned unchanged.
        if (HttpUrl.parse(url) != null) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(Holder.INSTANCE.baseUrl);
        HttpUrl resolved = base == null ? null : base.resolve(url);
        // An unresolvable url is returned as given, and building a request from it throws
        // IllegalArgumentException, which download catches.
        return resolved == null ? url : resolved.toString();
    }

    public static Call newCall(String url) {
        return newCall(new Request.Builder().url(resolve(url)).build());
    }

    public static Call newCall(Request request) {
        return client().newCall(request);
    }

    // The body of url as text; a failed or unsuccessful request gives "".
    public static String download(String url) {
        try (Response response = newCall(url).execute()) {
            // A status outside 2xx also gives "".
            return response.isSuccessful() ? response.body().string() : "";
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }
}
