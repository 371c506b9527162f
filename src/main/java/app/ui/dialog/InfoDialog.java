package app.ui.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

// Shows a long text (a video's description) in a dialog.
public final class InfoDialog {
    /**
     * Returns the dialog already shown, so the caller can dismiss it. It has no buttons.
     */
    public static AlertDialog show(Activity activity, CharSequence text) {
        return new AlertDialog.Builder(activity).setMessage(text).show();
    }
}
