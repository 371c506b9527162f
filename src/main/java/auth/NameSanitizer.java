package auth;

/**
 * String helper of the sign-in layer: a stored name made fit to show.
 */
public final class NameSanitizer {
    // The name without control characters and quotes; null stays null.
    public static String sanitizeName(String name) {
        // \p{Cntrl} covers the ASCII controls and DEL; it's becomes its.
        return name == null ? null : name.replaceAll("[\\p{Cntrl}\"']", "");
    }
}
