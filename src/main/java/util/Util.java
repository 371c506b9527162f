package util;

// Locale-independent formatting (media3's Util.formatInvariant) under the name the RTSP code uses.
public final class Util {
    public static String format(String format, Object... args) {
        // Uses Locale.US, so digits and separators never follow the device locale.
        return androidx.media3.common.util.Util.formatInvariant(format, args);
    }
}
