package session;


import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import app.dispatch.ArgumentDispatchRunnable;
import app.net.ApiClient;
import app.ui.actions.AdmUserCallback;
import app.ui.actions.AdmUserLoginCallback;
import app.user.UserStore;
import callback.LoginCallback;
import config.ConfigStore;
import prefs.SettingStore;

/**
 * The account session at start: a signed-in user is refreshed with its token; otherwise a saved
 * login signs in again when auto-login is on, or else the device signs in under its id. Answers go
 * to the callback as ApiClient hands them on.
 */
public final class SessionManager {
    /**
     * Created eagerly when the class loads.
     */
    public static final SessionManager INSTANCE = new SessionManager();

    public final Account account = new Account();

    // The session refresh at start: AdmUserCallback keeps the refreshed user or signs out;
    // AdmUserLoginCallback keeps the signed-in user or forgets the login.
    public void refresh() {
        if (UserStore.isLogin()) {
            // A signed-in user is refreshed with its token alone; no form fields are sent.
            new ApiClient().post("api/user/index", UserStore.token(), null, new AdmUserCallback());
        } else {
            start(new AdmUserLoginCallback());
        }
    }

    // A saved login with auto-login on signs in again, else the device signs in (ArgumentDispatchRunnable 14).
    public void start(LoginCallback callback) {
        // run is called directly, not posted, so the choice happens on the calling thread.
        new ArgumentDispatchRunnable(this, callback, 14).run();
    }

    // Signs in again with a saved {"username", "password"}.
    public void restore(JsonObject saved, LoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        // saved must hold both keys; a missing one fails here with a NullPointerException.
        params.put("username", saved.get("username").getAsString());
        params.put("password", saved.get("password").getAsString());
        // No token is sent: this is a fresh sign-in.
        new ApiClient().post("api/user/login", null, params, callback);
    }

    // The device signs in under its id; the backend registers a device it doesn't know.
    public void login(LoginCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("device", UserStore.deviceId());
        new ApiClient().post("api/user/device", null, params, callback);
    }

    // The login kept for the next start, and whether it is used.
    public static final class Account {
        public String getSavedLogin() {
            // An empty string when no login is saved.
            return ConfigStore.getString("saved_login", "");
        }

        public boolean isAutoLogin() {
            // On when the setting was never stored.
            return SettingStore.getBoolean("auto_login", true);
        }
    }
}
