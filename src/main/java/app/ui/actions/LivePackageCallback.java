/*
 * Shows the package purchase dialog on the live screen once the package list arrives. When the
 * dialog finishes, the user is reloaded. Any failure closes the activity.
 */
package app.ui.actions;

import callback.LoginCallback;
import dialog.AdmDialogState;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class LivePackageCallback extends LoginCallback {
    public final LiveActivity live;


    @Override
    public void onSuccess(String msg) {
        //成功
        App.postToMain(ToastUtil::hideProgress);
        // The raw reply is passed as the package data, together with the user's balance, so
        // live.userInfo must already be set. The first package starts selected.
        if (msg != null) {
            AdmDialogState dialog = new AdmDialogState(live, live.userInfo.getMoney(), msg);
            dialog.params.position = 0;
            // Once a package is bought or paid the user is asked for again, so that the channel plays.
            dialog.done = live::reloadUser;
            dialog.show();
        } else {
            // A null reply counts as an empty list; the screen closes after the toast.
            ToastUtil.show("获取套餐列表为空" + msg);
            live.finish();
        }

    }

    @Override
    public void onError(String msg) {
        // A failed request also ends the live screen, after the error toast.
        ToastUtil.show("获取套餐列表失败" + msg);
        live.finish();
    }

    public LivePackageCallback(LiveActivity live) {
        this.live = live;
    }
}
