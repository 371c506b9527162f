package dialog;

import com.mianmiTV.yi.R;

import app.user.UserStore;
import app.util3.ToastUtil;

// The backend's answer to the login dialog: signed in closes it and shows the user; a refusal is told.
public final class LoginCallback extends callback.LoginCallback {
    public final LoginDialogHolder holder;

    public LoginCallback(LoginDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(String result) {
        // The dialog closes first. Then the signed-in user is read from UserStore for the user
        // screen.
        holder.dialog.dismiss();
        holder.activity.setUser(UserStore.getUser());
        ToastUtil.show(R.string.user_login_done);
    }

    @Override
    public void onError(String message) {
        // The dialog stays open on a refusal, so the account and password can be corrected and
        // sent again.
        ToastUtil.show(message);
    }
}
