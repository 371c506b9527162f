package app.user;

import app.net.TextDownloader;

// Full address of a page or path on the backend.
public final class ApiUrl {
    /**
     * Resolution is left wholly to TextDownloader.resolve; nothing is added here.
     */
    public static String get(String path) {
        return TextDownloader.resolve(path);
    }
}
