/*
 * Parses a user response and stores it in UserStore, storing null unless the parsed object exists,
 * has code 1 and carries data.
 */
package app.ui.actions;

import callback.LoginCallback;
import app.user.UserStore;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;

public final class AdmUserCallback extends LoginCallback {
    @Override
    public final void onResult(String msg) {
        AdmUser admUser = AdmUser.objectFromData(msg);
        AdmUser user = admUser != null && admUser.getCode() == 1 && admUser.getData() != null ? admUser : null;
        UserStore.setUser(user);
    }
}
