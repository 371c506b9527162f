/*
 * Shows the given text in a dialog titled by the user_about string, with one positive button that
 * only closes it.
 */
package app.ui.dialog;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mianmiTV.yi.R;

// The about text of the custom config.
public final class AboutDialog {
    public static void show(Activity activity, String about) {
        new MaterialAlertDialogBuilder(activity).setTitle(R.string.user_about).setMessage(about)
                .setPositiveButton(R.string.dialog_positive, null).show();
    }
}
