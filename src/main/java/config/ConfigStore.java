package config;

import com.orhanobut.hawk.HawkFacade;

import java.util.List;

/**
 * The app's config and cache values, kept by a Hawk facade that App binds at start. Values keep
 * their type: what was put as a Long comes back as a Long.
 */
public final class ConfigStore {
    // Hawk reads a stored List through a TypeToken of a type variable, which Gson 2.11 refuses
    // unless this is set: without it every list (e.g. "read_messages") reads back as absent.
    static {
        System.setProperty("gson.allowCapturingTypeVariables", "true");
    }

    /**
     * Every method dereferences this, so any call before App binds it throws NullPointerException.
     */
    public static HawkFacade binding;

    public static <T> void put(String key, T value) {
        binding.put(key, value);
    }

    public static <T> T get(String key, T defaultValue) {
        return binding.get(key, defaultValue);
    }

    public static Object getValue(String key) {
        return binding.get(key);
    }

    public static String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        // The stored value is cast to Long before unboxing, so a value stored as an Integer throws
        // ClassCastException here.
        return get(key, defaultValue);
    }

    public static <T> List<T> getList(String key, List<T> defaultValue) {
        return get(key, defaultValue);
    }

    public static boolean contains(String key) {
        return binding.contains(key);
    }

    public static void remove(String key) {
        binding.delete(key);
    }
}
