/*
 * Login callback for LiveActivity. When the flow finishes it reloads the activity's user, and an
 * error message is shown as a toast without touching the activity.
 */
package app.ui.actions;

import callback.LoginCallback;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

import app.util3.ToastUtil;

public final class LiveCallback extends LoginCallback {
    public final LiveActivity activity;

    public LiveCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        this.activity.reloadUser();
    }

    @Override
    public final void onError(String message) {
        ToastUtil.show(message);
    }
}
