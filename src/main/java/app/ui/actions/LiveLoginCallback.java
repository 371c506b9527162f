/*
 * Login callback for LiveActivity that logs each outcome, shows a toast and ends the progress
 * indicator. Only success also hides the login view, so after an error that view stays as it was.
 */
package app.ui.actions;

import android.util.Log;

import callback.LoginCallback;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

import app.util3.ToastUtil;

public final class LiveLoginCallback extends LoginCallback {
    public final LiveActivity activity;

    public LiveLoginCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        Log.d("TAG", "success: " + result);
        ToastUtil.show("登录成功");
        this.activity.showLogin(false);
        // Progress is hidden on both success and error, so the indicator does not stay up after
        // either outcome.
        this.activity.hideProgress();
    }

    @Override
    public final void onError(String message) {
        Log.d("TAG", "error: " + message);
        ToastUtil.show(message);
        this.activity.hideProgress();
    }
}
