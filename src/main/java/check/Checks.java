package check;

import com.google.common.base.Preconditions;

// Argument and state checks (Guava's Preconditions) under the name the RTSP code uses.
public final class Checks {
    /**
     * A false expression throws IllegalArgumentException.
     */
    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    /**
     * A false expression throws IllegalStateException.
     */
    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }
}
