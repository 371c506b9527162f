package app.check;

// Kotlin-Intrinsics-like null check.
public final class LoginCallback {

    public static void requireNonNull(Object value, String name) {
        if (value == null) throw new NullPointerException(name);
    }
}
