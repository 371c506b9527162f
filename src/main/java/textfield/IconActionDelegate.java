package textfield;

import com.google.android.material.textfield.TextInputLayout;

import app.listener.ClickHandler;

/**
 * A text field's end icon that runs an action of the screen (for example a search or a scan):
 * the icon's click (ClickHandler 2) performs it.
 */
public final class IconActionDelegate {
    public final TextInputLayout layout;
    public final Runnable action;

    public IconActionDelegate(TextInputLayout layout, int iconRes, Runnable action) {
        this.layout = layout;
        this.action = action;
        // The mode goes first: setting a mode replaces the icon and its click listener, which
        // would undo the next two lines.
        layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        layout.setEndIconDrawable(iconRes);
        layout.setEndIconOnClickListener(new ClickHandler(this, 2));
    }

    public void performAction() {
        action.run();
    }
}
