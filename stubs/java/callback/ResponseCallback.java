package callback;

import response.Response;

/**
 * Stand-in for OkGo's string callback (OkGo is not served): the answer on the main thread, an
 * HTTP error or failed connection through onError.
 */
public abstract class ResponseCallback {
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
