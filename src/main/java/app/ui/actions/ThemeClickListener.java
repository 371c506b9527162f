package app.ui.actions;

import android.view.View;

import com.ixtevex.android.tv.ui.activity.ThemeChangeActivity;

/**
 * Click handler on the theme screen. Value 0 selects UI mode 1 (small posters); any other value
 * selects UI mode 2 (no posters), which may pass through mode 1 on the way.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final int switching_field;
    public final ThemeChangeActivity app;

    public ThemeClickListener(ThemeChangeActivity activity, int i) {
        switching_field = i;
        app = activity;
    }

    @Override
    public final void onClick(View view) {
        ThemeChangeActivity activity = this.app;
        // Any value other than 0 selects mode 2.
        switch (this.switching_field) {
            case 0:
                // uiMode is set before updateUiSelection so that the selection shows the new mode.
                activity.uiMode = 1;
                activity.updateUiSelection();
                activity.applyUiMode();
                return;
            default:
                activity.uiMode = 2;
                activity.updateUiSelection();
                // Mode 2 is applied through applyUiModeCompat, unlike mode 1.
                activity.applyUiModeCompat();
                return;
        }
    }
}
