/*
 * Runs one of three small home-screen steps on the main thread, chosen by the action code given at
 * construction: clearing the pending-exit flag, restoring focus, or resetting the info icon.
 * Action 1 works with HomeTask action 1: if the toolbar is not yet focusable, it posts that task
 * 500 ms later to make the toolbar focusable, and it still moves focus now.
 */
package app.ui.actions;

import android.view.View;

import androidx.leanback.widget.VerticalGridView;

import config.AppConfig;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.mianmiTV.yi.R;

public final class HomeFocusTask implements Runnable {
    public final HomeActivity home;
    public final int action;

    @Override
    public void run() {
        switch (action) {
            case 0:
                home.exitPending = false;
                return;
            case 1:
                home.focusPending = false;
                if (!home.binding.toolbar.isFocusable()) {
                    App.postToMainDelayed(new HomeTask(home, 1) , 500);
                }
                // Unless the toolbar already holds focus, focus goes to the list for the UI mode:
                // the type fragment's grid in mode 0, the grid fragment's recycler in mode 4, and
                // the main container otherwise. A missing fragment ends the task without moving
                // focus.
                if (home.focusedView != home.binding.toolbar) {
                    View view;
                    if (AppConfig.getUiMode() == 0) {
                        if (home.getTypeFragment() == null) return;
                        view = (VerticalGridView) home.getTypeFragment().binding.recycler;
                    } else if (AppConfig.getUiMode() == 4) {
                        if (home.getGridFragment() == null) return;
                        view = home.getGridFragment().binding.recycler;
                    } else {
                        view = home.binding.container;
                    }
                    view.requestFocus();
                }
                return;
            // Any code other than 0 and 1, such as the 2 that HomeTask posts, puts back the plain
            // info icon.
            default:
                home.binding.info.setImageResource(R.drawable.ic_home_info);
        }
    }

    public HomeFocusTask(HomeActivity home, int action) {
        this.action = action;
        this.home = home;
    }
}
