package app.listener;

import android.view.View;

/**
 * A player's control bar with a second row of extra buttons over it: the "more" button
 * (DispatchClickListener 1) swaps the bar for the extra row, the row's "back" button
 * (ClickHandler 1) brings the bar back.
 */
public final class ControlsOverlay {
    public final View barView;
    public final View overflowView;

    public ControlsOverlay(View barView, View overflowView, View showButton, View hideButton) {
        this.barView = barView;
        this.overflowView = overflowView;
        showButton.setOnClickListener(new DispatchClickListener(this, 1));
        hideButton.setOnClickListener(new ClickHandler(this, 1));
        // The extra row starts hidden, so only the bar shows at first.
        overflowView.setVisibility(View.GONE);
    }

    // The "more" button: the extra row in place of the bar, focus on its first button.
    public static void onButtonClick(ControlsOverlay overlay, View button) {
        overlay.barView.setVisibility(View.GONE);
        overlay.overflowView.setVisibility(View.VISIBLE);
        // Focus moves into the row, because the bar that held it has just gone.
        overlay.overflowView.requestFocus();
    }

    // The extra row's "back" button: the bar again.
    public static void handleClick(ControlsOverlay overlay, View button) {
        overlay.overflowView.setVisibility(View.GONE);
        overlay.barView.setVisibility(View.VISIBLE);
        // Focus returns to the bar, because the row that held it is now gone.
        overlay.barView.requestFocus();
    }
}
