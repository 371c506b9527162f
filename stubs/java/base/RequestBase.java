package base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import app.net.TextDownloader;
import callback.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import response.Response;

/**
 * Stand-in for OkGo's request base (OkGo is not served): a URL, its parameters, headers and tag,
 * sent with the app's OkHttp client; the callback gets the answer on the main thread.
 */
public abstract class RequestBase<T, R extends RequestBase<T, R>> {
    public String url;
    public String baseUrl;
    public Object tag;
    public final Options options = new Options();
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public RequestBase(String url) {
        this.url = url;
        this.baseUrl = url;
    }

    @SuppressWarnings("unchecked")
    public R addHeader(String name, String value) {
        headers.put(name, value);
        return (R) this;
    }

    public RequestBody body() {
        return null;
    }

    public abstract Request build(RequestBody requestBody);

    public void execute(ResponseCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        TextDownloader.newCall(build(body())).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Response<String> response = new Response<>();
                response.error = e;
                main.post(() -> callback.onError(response));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response answer) throws IOException {
                Response<String> response = new Response<>();
                response.body = answer.body().string();
                answer.close();
                if (answer.isSuccessful()) {
                    main.post(() -> callback.onSuccess(response));
                } else {
                    response.error = new IOException("HTTP " + answer.code());
                    main.post(() -> callback.onError(response));
                }
            }
        });
    }

    public static final class Options {
        public final LinkedHashMap<String, List<String>> urlParams = new LinkedHashMap<>();
    }
}
