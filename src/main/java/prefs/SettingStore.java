/*
 * Keeps the user's settings in one preferences file that is opened again on each call. put picks
 * the typed setter from the value's runtime class, and each getter falls back to its default for a
 * missing key.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtevex.android.tv.App;

/**
 * The user's settings, in the app's default shared preferences. put stores a value under the type
 * it has; the getters read it back under the same type.
 */
public final class SettingStore {
    /**
     * The name is the package name plus "_preferences", the file the app's default preferences
     * use. App.instance must already be set before any setting is read or written.
     */
    public static SharedPreferences prefs() {
        return App.instance.getSharedPreferences(App.instance.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // Values other than Boolean, Integer, Long or Float fall through to the else branch: a
        // Double or null is stored as its String.valueOf text (null becomes "null"), so it must be
        // read back with getString.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // getter called right after put already sees the new value.
        editor.apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return prefs().getFloat(key, defaultValue);
    }
}
