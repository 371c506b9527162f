/*
 * Handles the backend's answer to a refresh of the signed-in user. The progress indicator is
 * hidden on success and on error. A reply is parsed as an AdmUser, and only one with code 1 and
 * data is stored in UserStore and shown.
 */
package app.ui.actions;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import app.user.UserStore;
import app.util3.ToastUtil;
import callback.LoginCallback;

// The user screen's refresh of the signed-in user: the new answer is kept and shown.
public final class UserLoadCallback extends LoginCallback {
    public final UserActivity activity;

    public UserLoadCallback(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtil.hideProgress();
        AdmUser user = AdmUser.objectFromData(result);
        // Nothing is stored on a bad reply. If the parse gives null, the raw reply text is shown;
        // if it parses, its own message is shown.
        if (user == null || user.getCode() != 1 || user.getData() == null) {
            ToastUtil.show(user == null ? result : user.getMsg());
            return;
        }
        UserStore.setUser(user);
        // The screen is given what UserStore returns after the store, not the parsed object
        // itself.
        activity.setUser(UserStore.getUser());
    }

    @Override
    public void onError(String message) {
        ToastUtil.hideProgress();
        ToastUtil.show(message);
    }
}
