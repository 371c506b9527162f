package app.util3;

/**
 * Hands the search input's text to the screen that listens for it (one at a time).
 */
public final class QueryBus {
    public interface Listener {
        void onQuery(String query);
    }

    private static Listener listener;

    public static void register(Listener target) {
        // Replaces any earlier listener.
        listener = target;
    }

    public static void unregister(Listener target) {
        // Only the current listener clears itself, so a late unregister from a replaced listener
        // leaves the new one in place.
        if (listener == target) listener = null;
    }

    public static void post(String query) {
        // With no listener the query is dropped.
        if (listener != null) listener.onQuery(query);
    }
}
