/*
 * Handles clicks on the user screen, with the int code choosing the action. Code 0 resets and runs
 * the shared update checker, 1 opens KeepActivity and 2 opens the payment-rule web page. Any other
 * code shows the about dialog with text from the stored custom config.
 */
package app.ui.actions;

import android.view.View;

import app.strings2.AppUpdate;
import app.ui.dialog.AboutDialog;
import config.ConfigStore;
import app.user.ApiUrl;

import com.ixtevex.android.tv.ui.activity.KeepActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;
import com.ixtevex.android.tv.ui.activity.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserAboutClick implements View.OnClickListener {
    public final int switching_field;
    public final UserActivity activity;

    public UserAboutClick(UserActivity userActivity, int i) {
        switching_field = i;
        activity = userActivity;
    }

    @Override
    public final void onClick(View view) {
        UserActivity userActivity = activity;
        switch (switching_field) {
            case 0:
                // The update checker is a single shared instance, so it is reset before every
                // check started from here.
                AppUpdate update = AppUpdate.Holder.INSTANCE;
                update.reset();
                update.check(userActivity);
                return;
            case 1:
                KeepActivity.start(userActivity);
                return;
            case 2:
                WebActivity.start(userActivity, ApiUrl.get("uploads/tvbox/web/payrule.html"));
                return;
            default:
                // The about text starts as a fixed failure message. It is replaced only when
                // custom_config is stored, differs from the literal "{}" and parses as JSON; then
                // its "about" field is used, which falls back to the same message when absent.
                String about = "获取失败";
                String config = ConfigStore.get("custom_config", "{}");
                try {
                    if (!config.equals("{}")) {
                        about = new JSONObject(config).optString("about", "获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AboutDialog.show(userActivity, about);
                return;
        }
    }
}
