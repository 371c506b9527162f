/*
 * Handles clicks on the theme screen, with the int code choosing the action. Code 0 selects UI
 * mode 0 and applies it through applyUiModeCompat, and code 1 selects UI mode 4 and applies it
 * through applyUiMode. Any other code sets player UI 1, refreshes its selection and opens the
 * player UI dialog.
 */
package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

public final class PlayerUiClickListener implements View.OnClickListener {
    public final int switching_field;
    public final ThemeChangeActivity app;

    public PlayerUiClickListener(ThemeChangeActivity activity, int i) {
        switching_field = i;
        app = activity;
    }

    @Override
    public final void onClick(View view) {
        ThemeChangeActivity activity = this.app;
        switch (this.switching_field) {
            case 0:
                activity.uiMode = 0;
                activity.updateUiSelection();
                activity.applyUiModeCompat();
                return;
            case 1:
                activity.uiMode = 4;
                activity.updateUiSelection();
                activity.applyUiMode();
                return;
            default:
                activity.playerUi = 1;
                activity.updatePlayerUiSelection();
                activity.showPlayerUiDialog();
                return;
        }
    }
}
