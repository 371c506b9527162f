package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.listener.ClickHandler;

/**
 * A password field's show/hide icon: the field starts masked, and a click on the icon
 * (ClickHandler 3) masks or shows the text, keeping the caret, then redraws the icon's state.
 */
public final class PasswordToggleDelegate {
    public final TextInputLayout layout;
    public final EditText editText;

    public PasswordToggleDelegate(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
        // Masked before refreshIcon runs, so the icon starts unchecked.
        if (editText != null) editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        layout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        layout.setEndIconDrawable(com.google.android.material.R.drawable.design_password_eye);
        layout.setEndIconOnClickListener(new ClickHandler(this, 3));
        refreshIcon();
    }

    // The icon is checked while the text shows.
    public void refreshIcon() {
        // With no EditText the icon stays unchecked.
        layout.setEndIconActivated(editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
        // Needed so the drawable shows the new activated state at once.
        layout.refreshEndIconDrawableState();
    }
}
