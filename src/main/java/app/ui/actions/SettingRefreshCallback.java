/*
 * When a login step succeeds, hides the progress indicator and updates the settings view. This
 * class defines no failure handler of its own.
 */
package app.ui.actions;

import callback.LoginCallback;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingRefreshCallback extends LoginCallback {
    public final SettingActivity activity;

    public SettingRefreshCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        ToastUtil.hideProgress();
        activity.updateView();
    }
}
