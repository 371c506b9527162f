package util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the playable link in pasted text (a share text often wraps it in a title and other words):
 * the first address with a scheme (http, https, rtmp, rtsp, thunder, ed2k, ...) or a magnet link,
 * up to the first space or CJK character. Text without one is given back trimmed.
 */
public final class LinkParser {
    private static final Pattern LINK = Pattern.compile(
            "(?:(?:https?|rtmp|rtsp|rtp|udp|ftp|thunder|ed2k|flashget|qqdl)://|magnet:\\?)[^\\s\\u3000-\\u303f\\u4e00-\\u9fff\\uff00-\\uffef\"'<>]+",
            Pattern.CASE_INSENSITIVE);

    private LinkParser() {
    }

    public static String parse(String text) {
        Matcher matcher = LINK.matcher(text);
        // Only unmatched text is trimmed; a match comes back as found. Null text throws.
        return matcher.find() ? matcher.group() : text.trim();
    }
}
