package config;

import com.mianmiTV.yi.R;

import app.util3.ToastUtil;
import callback.LoginCallback;

// Tells a config load's callback, on the main thread, why the load failed.
public final class ErrorTask implements Runnable {
    public final LoginCallback callback;
    public final Throwable error;
    public final int kind;

    public ErrorTask(LoginCallback callback, Throwable error, int kind) {
        this.callback = callback;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The callback gets only a text, built by ToastUtil from the config-get message and the
        // error.
        callback.onError(ToastUtil.getError(R.string.error_config_get, error));
    }
}
