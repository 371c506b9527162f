/*
 * Handles clicks on the user screen. Code 0 opens login unless the user is already logged in, 1
 * opens history and 2 opens the payment tutorial page. Any other code opens the pay dialog on the
 * item currently selected in the pay list.
 */
package app.ui.actions;

import android.view.View;

import app.ui.dialog.PayDialog;
import app.user.ApiUrl;
import app.user.UserStore;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;
import com.ixtevex.android.tv.ui.activity.WebActivity;

public final class UserClick implements View.OnClickListener {
    public final int switching_field;
    public final UserActivity activity;

    public UserClick(UserActivity userActivity, int i) {
        switching_field = i;
        activity = userActivity;
    }

    @Override
    public final void onClick(View view) {
        UserActivity userActivity = activity;
        switch (switching_field) {
            case 0:
                if (!UserStore.isLogin()) {
                    userActivity.showLogin();
                } else {
                    // A logged-in user only gets a toast saying a long press logs out; this click
                    // does nothing more.
                    ToastUtil.show("您已登录,长按可退出登录");
                }
                return;
            case 1:
                HistoryActivity.start(userActivity);
                return;
            case 2:
                WebActivity.start(userActivity, ApiUrl.get("uploads/tvbox/web/paytutorial.html"));
                return;
            default:
                // The pay list's selected position is copied into the dialog's adapter before
                // show, so the dialog opens on the same item.
                int position = userActivity.binding.payView.getSelectedPosition();
                PayDialog dialog = new PayDialog(userActivity);
                dialog.adapter.position = position;
                dialog.show();
                return;
        }
    }
}
