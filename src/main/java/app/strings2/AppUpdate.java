package app.strings2;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.ixtevex.android.tv.App;

import app.task.DispatchRunnable;

/**
 * The app's updater, one shared instance: the update check fills it from the backend's answer and
 * the update screen downloads from it. hasUpdate is set when a newer version is found and cleared
 * when the update is installed, fails or is dismissed.
 */
public final class AppUpdate {
    /**
     * This field is static and shared across instances, unlike enforce and downloadUrl.
     */
    public static boolean hasUpdate;
    public int enforce;
    public String downloadUrl = "";

    public static final class Holder {
        public static final AppUpdate INSTANCE = new AppUpdate();
    }

    public void reset() {
        enforce = 0;
        downloadUrl = "";
        hasUpdate = false;
    }

    // The backend's version check, asked with the installed version.
    public String getCheckUrl() {
        String version;
        try {
            // The installed versionName is used; if the package is not found, an empty version is
            // sent.
            version = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        // The path is relative, so the backend base URL is prepended when the request is made; the
        // version is not URL-encoded.
        return "api/index/upgrade?version=" + version;
    }

    // Asks the backend on a worker (app.task.DispatchRunnable 11); a newer version opens the update
    // screen from activity.
    public void check(Activity activity) {
        App.runOnWorker(new DispatchRunnable(this, activity, 11));
    }

    public void dismiss() {
        // Only the flag is cleared; enforce and downloadUrl are kept.
        hasUpdate = false;
    }
}
