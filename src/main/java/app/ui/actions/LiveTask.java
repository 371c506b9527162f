package app.ui.actions;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import app.net.ApiClient;
import app.user.UserStore;
import app.util3.ToastUtil;
import callback.LoginCallback;

/**
 * Background work of the live screen. Kind 2 asks the backend for the VIP packages, shown by
 * LivePackageCallback with the user's balance; with nobody signed in there is no balance, and the
 * login opens instead.
 */
public final class LiveTask implements Runnable {
    public final LiveActivity live;
    public final int kind;

    public LiveTask(LiveActivity live, int kind) {
        this.live = live;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (live.userInfo == null) {
            App.postToMain(() -> live.showLogin(true));
            return;
        }
        App.postToMain(() -> ToastUtil.showProgress(live));
        LivePackageCallback callback = new LivePackageCallback(live);
        new ApiClient().post("api/vip/group", UserStore.token(), null, new LoginCallback() {
            @Override
            public void onResult(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }
}
