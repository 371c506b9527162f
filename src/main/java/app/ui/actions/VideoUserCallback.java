/*
 * Handles the user-info reply on the video screen, storing the parsed user and deciding access.
 * Only code 1 with user info and vip above 0 grants access. Every other outcome refreshes the
 * user, shows a no-access toast and runs VideoActivityTask action 2 on a worker.
 */
package app.ui.actions;

import app.user.UserStore;
import app.util3.ToastUtil;
import callback.LoginCallback;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.ixtevex.android.tv.ui.activity.VideoActivity;

public final class VideoUserCallback extends LoginCallback {
    public final VideoActivity activity;


    @Override
    public void onSuccess(String msg) {
        activity.admUser = AdmUser.objectFromData(msg);
        // A reply failing any check clears the stored user first.
        if (activity.admUser != null && activity.admUser.getCode() == 1 && activity.admUser.getData() != null && activity.admUser.getData().getUserinfo() != null) {
            activity.userInfo = activity.admUser.getData().getUserinfo();
            if (activity.userInfo != null) {
                UserStore.setUser(activity.admUser);
                //判断权限
                if (activity.userInfo.getVip() > 0) {
                    // The user is refreshed here only when nothing is playing; hasAccess is set
                    // either way.
                    if (!activity.player.isPlaying()) activity.refreshUser();
                    activity.hasAccess = true;
                    return;
                }
            }
        } else {
            UserStore.setUser(null);
        }
        // Reached on a rejected reply or on a user whose vip is 0 or less.
        activity.refreshUser();
        ToastUtil.showNoAccess(activity);
        App.runOnWorker(new VideoActivityTask(activity, 2));
    }

    @Override
    public void onError(String msg) {
        // A request error closes the video screen.
        activity.finish();
    }

    public VideoUserCallback(VideoActivity activity) {
        this.activity = activity;
    }
}
