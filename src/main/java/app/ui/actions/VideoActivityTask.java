package app.ui.actions;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import app.net.ApiClient;
import app.user.UserStore;
import callback.LoginCallback;
import dialog.AdmDialogState;

/**
 * Background work of the video screen; kind 2 fetches the VIP packages and shows them, and once a
 * package is paid the user is asked for again.
 */
public final class VideoActivityTask implements Runnable {
    public final VideoActivity activity;
    public final int kind;

    public VideoActivityTask(VideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        new ApiClient().post("api/vip/group", UserStore.token(), null, new LoginCallback() {
            @Override
            public void onResult(String result) {
                // The answer may arrive after the screen started closing; then no dialog is shown.
                if (activity.isFinishing()) return;
                // With no user info, null is passed as the money.
                AdmDialogState dialog = new AdmDialogState(activity, activity.userInfo == null ? null : activity.userInfo.getMoney(), result);
                // Once paid, the dialog runs VideoRunnable with kind 2 to ask for the user again.
                dialog.done = new VideoRunnable(activity, 2);
                dialog.show();
            }

            @Override
            public void onError(String message) {
                activity.showMessage(message);
            }
        });
    }
}
