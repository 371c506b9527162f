package app.media;

import android.net.Uri;

import com.ixtevex.android.tv.App;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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

    // The text of a file: URL (or a plain path), read as UTF-8.
    public static String readFile(String url) throws IOException {
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }
}
