package android.support.v4.media;

/**
 * The build's outlined helpers (R8 puts code shared by many call sites here): string joins, and the
 * stop of a kind-switch branch that has no work for the object it was given.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Joins the parts in order; a null part shows up as "null".
     */
    public static String w(String first, String second, String third) {
        return first + second + third;
    }

    public static String x(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    // A branch that cannot run for this target: it ends the run with an exception naming it.
    public static void D(Object target) {
        // Always throws, so no code after a call to it runs; the message names the target's class,
        // or "null".
        throw new IllegalStateException("No action for " + (target == null ? "null" : target.getClass().getName()));
    }
}
