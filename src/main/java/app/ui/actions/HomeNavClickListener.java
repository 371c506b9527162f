/*
 * Dispatches clicks on HomeActivity's navigation buttons by mode. Mode 0 opens search and mode 1
 * opens the live screen, both through their static start helpers. Any other mode launches
 * ThemeChangeActivity with an explicit intent built on the held activity.
 */
package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.ixtevex.android.tv.ui.activity.LiveActivity;
import com.ixtevex.android.tv.ui.activity.SearchActivity;
import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

public final class HomeNavClickListener implements View.OnClickListener {
    public final int mode;

    public final HomeActivity activity;

    public HomeNavClickListener(HomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                SearchActivity.start(this.activity);
                break;
            }
            case 1: {
                LiveActivity.start(this.activity);
                break;
            }
            // Every mode other than 0 and 1 lands here, so an unexpected mode value opens the
            // theme screen.
            default: {
                this.activity.startActivity(new Intent(this.activity, ThemeChangeActivity.class));
            }
        }
    }
}
