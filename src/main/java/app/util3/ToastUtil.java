package app.util3;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.ixtevex.android.tv.App;

// Short toasts on the app's context. A null or empty text shows nothing.
// One progress dialog at a time: showProgress replaces the one shown, hideProgress closes it.
public final class ToastUtil {
    public static AlertDialog progress;

    public static void show(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        Toast.makeText(App.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(App.instance.getString(resId));
    }

    // A failure as the user reads it: what failed, then the cause.
    public static String getError(int resId, Throwable e) {
        String text = App.instance.getString(resId);
        // The separator is a full-width colon. A cause without a message leaves only the resource
        // text.
        return e.getMessage() == null ? text : text + "：" + e.getMessage();
    }

    // Tells a screen's user that the content needs VIP.
    public static void showNoAccess(android.app.Activity activity) {
        show(activity.getString(com.mianmiTV.yi.R.string.video_vip));
    }

    public static void showProgress(Activity activity) {
        // Closes the previous dialog first, so none is left open without a reference.
        hideProgress();
        // Not cancelable: back doesn't close it, only hideProgress does.
        progress = new AlertDialog.Builder(activity).setView(new ProgressBar(activity)).setCancelable(false).show();
    }

    public static void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // Cleared even when the dialog wasn't showing, so a second hide does nothing.
        progress = null;
    }
}
