package app.media;

import com.ixtevex.android.tv.App;

import java.io.File;

// Files of the app's own storage.
public final class FileUtil {
    public static File getCacheFile(String name) {
        return new File(App.instance.getCacheDir(), name);
    }

    // Makes the folders a file is about to be written into.
    public static void prepareFile(File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }
}
