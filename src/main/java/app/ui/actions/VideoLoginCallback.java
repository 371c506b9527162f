/*
 * Reports a login result on the video screen: success shows a toast and refreshes the user, and an
 * error only shows its message.
 */
package app.ui.actions;

import android.util.Log;

import callback.LoginCallback;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoLoginCallback extends LoginCallback {
    public final VideoActivity activity;

    public VideoLoginCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        Log.d("TAG", "success: " + msg);
        ToastUtil.show("登录成功");
        // The user is fetched again so the screen reflects the new login.
        activity.refreshUser();
    }

    @Override
    public void onError(String msg) {
        Log.d("TAG", "error: " + msg);
        ToastUtil.show(msg);
    }
}
