package cache;

import com.ixtevex.android.tv.App;

import java.io.File;

/**
 * Empties the app's cache folders (internal and external); task is run on a thread of its own.
 */
public final class CacheCleaner {
    public static final Runnable task = CacheCleaner::clear;

    public static void clear() {
        // false keeps the cache folders themselves; only their contents go.
        delete(App.instance.getCacheDir(), false);
        File external = App.instance.getExternalCacheDir();
        // Null when external storage isn't available.
        if (external != null) delete(external, false);
    }

    // Deletes what the folder holds, and the folder itself when self is set.
    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file or an unreadable folder, which is then deleted
        // without recursing.
        if (children != null) for (File child : children) delete(child, true);
        if (self) file.delete();
    }
}
