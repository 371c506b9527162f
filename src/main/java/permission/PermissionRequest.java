package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.file.FileDialog;
import app.media.ViewCallback;

/**
 * Asks for permissions before a local file is picked: when all are granted the file list opens and
 * the picked file goes to the callback; otherwise the system asks and the user picks again after
 * allowing.
 */
public final class PermissionRequest {
    public final Activity activity;
    /**
     * Empty until permissions() is called, so request then opens the file list at once.
     */
    private String[] permissions = new String[0];

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns this, so the call can be chained before request.
     */
    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(ViewCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for the whole set under request code 1 and stops; the file list opens only
                // on a later call.
                ActivityCompat.requestPermissions(activity, permissions, 1);
                return;
            }
        }
        new FileDialog(activity, callback).show();
    }
}
