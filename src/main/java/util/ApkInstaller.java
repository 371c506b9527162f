/*
 * Opens the system installer on an APK file through a content URI, so the installer can read a
 * file stored in the app's own storage.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.ixtevex.android.tv.App;

import java.io.File;

// Hands a downloaded APK to the system's package installer, through the app's file provider.
public final class ApkInstaller {
    public static void install(File file) {
        Context context = App.instance;
        // The authority must match a provider declared in the manifest, else getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because the application context is not an activity. The read grant
        // lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
