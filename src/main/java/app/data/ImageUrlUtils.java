package app.data;

import app.net.TextDownloader;

import okhttp3.Request;

/**
 * Addresses of images and files the backend names: a path without a host is taken relative to the
 * backend's address.
 */
public final class ImageUrlUtils {
    private ImageUrlUtils() {
    }

    public static String resolve(String url) {
        // A null address gives "" instead of being passed on to TextDownloader.
        return url == null ? "" : TextDownloader.resolve(url);
    }

    public static Request buildRequest(String url) {
        // OkHttp's url() throws on an address it cannot parse, "" included.
        return new Request.Builder().url(resolve(url)).build();
    }
}
