package app.ui.actions;

import com.ixtevex.android.tv.ui.activity.UserActivity;
import com.mianmiTV.yi.R;

import app.user.AccountRequest;
import app.util3.ToastUtil;
import callback.LoginCallback;

// The backend ended the session: the user is forgotten here too and the screen shows no one.
public final class LogoutCallback extends LoginCallback {
    public final UserActivity activity;

    public LogoutCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // Any answer from the backend counts as a logout, whatever its text.
        new AccountRequest().logout(null, false);
        activity.setUser(null);
        ToastUtil.show(R.string.user_logout_done);
    }

    @Override
    public void onError(String message) {
        // The message may be null when the connection failed without one.
        ToastUtil.show(message);
    }
}
