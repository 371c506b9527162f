package app.user;

import android.provider.Settings;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import config.ConfigStore;

/**
 * The signed-in user: the backend's last user answer, kept in ConfigStore. A device is registered
 * once it holds a user; a device signs in under its id, so its user name is that id.
 */
public final class UserStore {
    // A null user signs out.
    public static void setUser(AdmUser user) {
        if (user == null) {
            ConfigStore.remove("adm_user");
        } else {
            // The whole answer is stored, not just the user info, so getUser reads it back the
            // same way.
            ConfigStore.put("adm_user", App.instance.gson.toJson(user));
        }
    }

    public static AdmUser.DataBean.UserinfoBean getUser() {
        // A missing, unparsable or data-less answer gives null, which means signed out.
        AdmUser user = AdmUser.objectFromData(ConfigStore.getString("adm_user", ""));
        return user == null || user.getData() == null ? null : user.getData().getUserinfo();
    }

    /**
     * Parses the stored answer again on every call.
     */
    public static boolean isLogin() {
        return getUser() != null;
    }

    // The user's token, sent with the requests it makes; "" without a user.
    public static String token() {
        AdmUser.DataBean.UserinfoBean user = getUser();
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public static String deviceId() {
        // Read from the system each time; it is not stored.
        return Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
