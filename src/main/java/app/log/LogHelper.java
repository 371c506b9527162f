/*
 * Wraps a fixed tag so debug lines reach Log.d without repeating it; tag() is a shortcut for the
 * constructor.
 */
package app.log;

import android.util.Log;

// Tagged debug log over android.util.Log.
public final class LogHelper {
    public final String tag;

    public LogHelper(String tag) {
        this.tag = tag;
    }

    public static LogHelper tag(String tag) {
        return new LogHelper(tag);
    }

    public void debug(String message) {
        Log.d(tag, message);
    }
}
