package app.ui.actions;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

import app.user.AccountRequest;
import app.util3.ToastUtil;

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
        // With no user, only the login opens and no request is made; kind is not checked.
        if (live.userInfo == null) {
            App.postToMain(() -> live.showLogin(true));
            return;
        }
        // The progress is shown on the main thread while the request runs.
        App.postToMain(() -> ToastUtil.showProgress(live));
        new AccountRequest().packages(new LivePackageCallback(live));
    }
}
