package app.net;

import com.ixtevex.android.tv.App;

import java.io.IOException;
import java.util.Map;

import callback.LoginCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import session.SessionManager;

/**
 * Requests to the app's backend, on paths relative to its address. Each answer reaches the
 * callback on the main thread: the body text through onResult, whatever its code, and a failed
 * connection through onError.
 */
public final class ApiClient {
    public void fetchConfig(LoginCallback callback) {
        // The relative path is resolved against the base URL that App sets.
        enqueue(new Request.Builder().url(TextDownloader.resolve("api/index/config")).build(), callback);
    }

    // With signIn the session is refreshed beside it (SessionManager.refresh).
    public void load(LoginCallback callback, boolean signIn) {
        if (signIn) {
            // The refresh is started before the config request is queued.
            SessionManager.INSTANCE.refresh();
        }
        fetchConfig(callback);
    }

    // Posts params (may be null) as a form, with the caller's token in the "token" header.
    public void post(String path, String token, Map<String, String> params, LoginCallback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null value is sent as an empty field, so the key is still posted.
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(TextDownloader.resolve(path)).post(form.build());
        // Without a token the request goes out with no token header.
        if (token != null) {
            request.header("token", token);
        }
        enqueue(request.build(), callback);
    }

    private static void enqueue(Request request, LoginCallback callback) {
        TextDownloader.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An IOException may carry no message, in which case onError receives null.
                App.postToMain(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread before posting, and error statuses reach
                // onResult as well.
                String body = response.body().string();
                response.close();
                App.postToMain(() -> callback.onResult(body));
            }
        });
    }
}
