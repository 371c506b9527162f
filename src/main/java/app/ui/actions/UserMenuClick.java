/*
 * Handles clicks on the user menu. Code 0 starts a membership action, 1 opens the settings
 * navigation screen, and any other code opens the payment-problem web page.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import app.callback.ActionRunnable;
import app.user.ApiUrl;
import app.user.UserStore;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.SettingNavActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;
import com.ixtevex.android.tv.ui.activity.WebActivity;

public final class UserMenuClick implements View.OnClickListener {
    public final int switching_field;
    public final UserActivity activity;

    public UserMenuClick(UserActivity userActivity, int i) {
        switching_field = i;
        activity = userActivity;
    }

    @Override
    public final void onClick(View view) {
        UserActivity userActivity = activity;
        switch (switching_field) {
            case 0:
                // There are three outcomes. A logged-out user gets a login prompt toast and the
                // login screen. A vipendtime of 88888888 gets the permanent-member toast.
                // Otherwise a progress indicator appears and ActionRunnable with code 23 runs on a
                // worker thread.
                if (!UserStore.isLogin()) {
                    ToastUtil.show("请先登录");
                    userActivity.showLogin();
                } else if (userActivity.userInfo.getVipendtime() == 88888888L) {
                    ToastUtil.show("您已是永久会员");
                } else {
                    // Progress is shown on the calling thread before the background work is handed
                    // off.
                    ToastUtil.showProgress(userActivity);
                    App.runOnWorker(new ActionRunnable(userActivity, 23));
                }
                return;
            case 1:
                userActivity.startActivity(new Intent(userActivity, SettingNavActivity.class));
                return;
            default:
                WebActivity.start(userActivity, ApiUrl.get("uploads/tvbox/web/payproblem.html"));
                return;
        }
    }
}
