package config;

import callback.LoginCallback;

// Tells a config load's callback, on the main thread, that the load is done.
public final class CallbackTask implements Runnable {
    public final LoginCallback callback;
    public final int kind;

    public CallbackTask(LoginCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Carries no result: the callback reads what the load left in SiteConfig and VideoConfig.
        callback.onSuccess();
    }
}
