package app.user;

import com.google.gson.JsonObject;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;

import java.util.HashMap;
import java.util.Map;

import app.net.ApiClient;
import callback.LoginCallback;
import config.ConfigStore;

/**
 * The user's requests to the backend. Answers reach the callback on the main thread: the user
 * answer's text through onSuccess(String), a refusal or failed connection through onError.
 */
public final class AccountRequest {
    // The signed-in user's current answer; the caller reads its code.
    public void refresh(LoginCallback callback) {
        ask("api/user/index", callback);
    }

    // The VIP packages on sale, for the signed-in user.
    public void packages(LoginCallback callback) {
        ask("api/vip/group", callback);
    }

    /**
     * Both paths send the stored token, which is "" without a user. The result text is handed on
     * unread, so the caller checks its code.
     */
    private static void ask(String path, LoginCallback callback) {
        new ApiClient().post(path, UserStore.token(), null, new LoginCallback() {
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

    // credentials is "account|password". A signed-in user is kept, and so is the login for the
    // next start.
    public void login(String credentials, LoginCallback callback) {
        // Splits at the first "|" only, so a password may hold "|": "a|b|c" gives "a" and "b|c".
        // Without a "|" the password is empty.
        String[] parts = credentials.split("\\|", 2);
        Map<String, String> params = new HashMap<>();
        params.put("username", parts[0]);
        params.put("password", parts.length > 1 ? parts[1] : "");
        // Login sends no token; the credentials go in the params.
        new ApiClient().post("api/user/login", null, params, new LoginCallback() {
            @Override
            public void onResult(String result) {
                AdmUser user = AdmUser.objectFromData(result);
                // A body that doesn't parse, a code other than 1, or no data counts as a refusal.
                // The message is the backend's msg, or the raw text when nothing parsed.
                if (user == null || user.getCode() != 1 || user.getData() == null) {
                    callback.onError(user == null ? result : user.getMsg());
                    return;
                }
                // The user is stored before the login is saved and before the callback, so the
                // caller already sees isLogin true.
                UserStore.setUser(user);
                JsonObject saved = new JsonObject();
                saved.addProperty("username", params.get("username"));
                saved.addProperty("password", params.get("password"));
                ConfigStore.put("saved_login", saved.toString());
                callback.onSuccess(result);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    // Forgets the user and the saved login; with remote the backend ends the token too, and the
    // callback (may be null) gets its answer.
    public void logout(LoginCallback callback, boolean remote) {
        // Read before setUser(null) empties it; the remote logout still needs the old token.
        String token = UserStore.token();
        UserStore.setUser(null);
        ConfigStore.remove("saved_login");
        if (remote) {
            // Without a callback, a plain LoginCallback takes the answer.
            new ApiClient().post("api/users/logout", token, null, callback == null ? new LoginCallback() : callback);
        }
    }
}
