package callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Result callback for requests and loads. Every method does nothing until a subclass overrides it;
 * as an OkHttp callback, a failure goes to onError and a response body to onSuccess.
 */
public class LoginCallback implements Callback {
    public void onSuccess() {
    }

    public void onSuccess(String result) {
    }

    public void onResult(String result) {
    }

    public void onError(String message) {
    }

    public void onFinish() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The message of an IOException may be null, so onError can receive null.
        onError(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Every HTTP status arrives here, so an error page's text reaches onSuccess too. The body
        // is read whole into one string, which also closes it. From these OkHttp paths, onResult,
        // onFinish and the no-argument onSuccess are never called.
        onSuccess(response.body().string());
    }
}
