package app.pool;

// String building shared by the kind-switch classes.
public final class TextUtil {
    // The builder's text followed by a and b.
    public static String concat(StringBuilder builder, String a, String b) {
        // The text is appended to the caller's builder, so the builder keeps a and b afterwards.
        return builder.append(a).append(b).toString();
    }
}
