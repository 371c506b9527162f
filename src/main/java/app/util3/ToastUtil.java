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

    public static void showProgress(Activity activity) {
        hideProgress();
        progress = new AlertDialog.Builder(activity).setView(new ProgressBar(activity)).setCancelable(false).show();
    }

    public static void hideProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        progress = null;
    }
}
