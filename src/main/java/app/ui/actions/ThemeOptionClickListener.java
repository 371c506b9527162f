package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

/**
 * Click handler on the theme screen. Value 0 selects UI mode 3 (simple); any other value selects
 * player UI 0 and opens its dialog.
 */
public final class ThemeOptionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final ThemeChangeActivity app;

    public ThemeOptionClickListener(ThemeChangeActivity activity, int i) {
        switching_field = i;
        app = activity;
    }

    @Override
    public final void onClick(View view) {
        ThemeChangeActivity activity = this.app;
        // Only 0 selects the UI mode; every other value, not just 1, takes the player UI branch.
        switch (this.switching_field) {
            case 0:
                activity.uiMode = 3;
                activity.updateUiSelection();
                activity.applyUiMode();
                return;
            default:
                // The player UI always becomes 0 here, whichever non-zero value the listener
                // holds.
                activity.playerUi = 0;
                activity.updatePlayerUiSelection();
                activity.showPlayerUiDialog();
                return;
        }
    }
}
