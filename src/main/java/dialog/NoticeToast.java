package dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a plain-text notice as a long toast.
 */
public final class NoticeToast {
    public static void show(Context context, String message) {
        // LENGTH_LONG keeps a longer notice up long enough to read.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
