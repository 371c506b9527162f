/*
 * Dispatches clicks on HomeActivity's menu entries by mode. Mode 0 starts ServiceActivity through
 * its start helper. Modes 1 and 2 launch UserActivity and RankingActivity with explicit intents.
 * Any other mode opens a NoticeDialog. Each branch uses the held activity as its context, so the
 * listener must be built with a live HomeActivity.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.RankingActivity;
import com.ixtevex.android.tv.ui.activity.ServiceActivity;
import com.ixtevex.android.tv.ui.activity.UserActivity;

import dialog.NoticeDialog;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final int mode;

    public final HomeActivity activity;

    public HomeMenuClickListener(HomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ServiceActivity.start(this.activity);
                break;
            }
            case 1: {
                this.activity.startActivity(new Intent(this.activity, UserActivity.class));
                break;
            }
            case 2: {
                this.activity.startActivity(new Intent(this.activity, RankingActivity.class));
                break;
            }
            default: {
                NoticeDialog menuDialog = new NoticeDialog(this.activity);
                // The position parameter is set before show() is called, so the value is already
                // in place when the dialog appears.
                menuDialog.params.position = 0;
                menuDialog.show();
            }
        }
    }
}
