/*
 * Parses a login response and stores the user only when it exists, has code 1 and carries data;
 * any other result calls logout instead of storing anything.
 */
package app.ui.actions;

import callback.LoginCallback;
import app.user.AccountRequest;
import app.user.UserStore;

import com.ixtevex.android.tv.lvdou.bean.AdmUser;

public final class AdmUserLoginCallback extends LoginCallback {
    @Override
    public final void onResult(String msg) {
        AdmUser admUser = AdmUser.objectFromData(msg);
        if(admUser== null || admUser.getCode() != 1 || admUser.getData() == null){
            new AccountRequest().logout(null,false);
            return;
        }
        UserStore.setUser(admUser);
    }
}
