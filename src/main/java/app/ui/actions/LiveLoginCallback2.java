/*
 * Handles the user-info reply on the live screen, storing the parsed user and deciding playback
 * access. Only a reply with code 1, user info present and vip above 0 grants access. Every other
 * outcome denies it, shows a no-access toast and runs LiveTask action 2 on a worker.
 */
package app.ui.actions;

import app.user.UserStore;
import callback.LoginCallback;
import app.util3.ToastUtil;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.LiveActivity;

public final class LiveLoginCallback2 extends LoginCallback {
    public final LiveActivity live;


    @Override
    public void onSuccess(String msg) {
        live.admUser = AdmUser.objectFromData(msg);
        // A reply that fails any of these checks also clears the stored user before access is
        // denied below.
        if (live.admUser != null && live.admUser.getCode() == 1 && live.admUser.getData() != null && live.admUser.getData().getUserinfo() != null) {
            live.userInfo = live.admUser.getData().getUserinfo();
            if (live.userInfo != null) {
                UserStore.setUser(live.admUser);
                //判断权限
                if (live.userInfo.getVip() > 0) {
                    // Access is switched on only when nothing is playing yet, but hasAccess is set
                    // either way.
                    if (!live.player.isPlaying()) live.setAccess(true);
                    live.hasAccess = true;
                    return;
                }
            }
        } else {
            UserStore.setUser(null);
        }
        // Reached on a rejected reply or on a user whose vip is 0 or less.
        live.setAccess(false);
        ToastUtil.showNoAccess(live);
        App.runOnWorker(new LiveTask(live, 2));
    }

    @Override
    public void onError(String msg) {
        // A request error closes the live screen.
        live.finish();
    }

    public LiveLoginCallback2(LiveActivity live) {
        this.live = live;
    }
}
