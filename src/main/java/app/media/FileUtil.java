package app.media;

import android.net.Uri;

import com.ixtevex.android.tv.App;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

// Files of the app's own storage.
public final class FileUtil {
    // Adds to target, in order, the entries of source that it doesn't hold yet.
    public static void merge(java.util.List target, java.util.List source) {
        // Each entry is checked against target as it grows, so an entry repeated in source is
        // added once and entries already in target keep their place.
        for (Object entry : source) {
            if (!target.contains(entry)) {
                target.add(entry);
            }
        }
    }

    public static File getCacheFile(String name) {
        // The name is taken relative to the app's cache folder.
        return new File(App.instance.getCacheDir(), name);
    }

    // Makes the folders a file is about to be written into.
    public static void prepareFile(File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    // An address as typed or picked: a local absolute path becomes a file:// URL, the rest stays.
    public static String normalize(String url) {
        return url.startsWith("/") ? "file://" + url : url;
    }

    // The wallpaper file of a slot (config.WallConfig).
    public static File getWall(int index) {
        return new File(App.instance.getFilesDir(), "wallpaper_" + index);
    }

    // The app's folder on the shared storage ("TV"), where the user puts files for it.
    public static File getRootDir() {
        return new File(android.os.Environment.getExternalStorageDirectory(), "TV");
    }

    // The text of a file: URL (or a plain path), read as UTF-8.
    public static String readFile(String url) throws IOException {
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    // Writes the bytes as the file's whole content; a failed write is logged and leaves no file.
    public static void writeBytes(File file, byte[] bytes) {
        try {
            prepareFile(file);
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partly written file so nobody reads half a write.
            file.delete();
        }
    }
}
