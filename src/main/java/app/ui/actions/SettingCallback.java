/*
 * Refreshes the settings screen after a login step, whether it succeeds or fails. On failure it
 * first toasts the message. Both paths call the static SettingActivity.refresh with the stored
 * activity.
 */
package app.ui.actions;

import callback.LoginCallback;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.ui.activity.SettingActivity;

public final class SettingCallback extends LoginCallback {
    public final SettingActivity activity;

    public SettingCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String msg) {
        ToastUtil.show(msg);
        SettingActivity.refresh(activity);
    }

    @Override
    public final void onSuccess() {
        SettingActivity.refresh(activity);
    }
}
