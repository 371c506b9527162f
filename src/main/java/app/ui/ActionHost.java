package app.ui;

// Host of deferred Kotlin callbacks (app.util3.DispatchRunnable 2).
public final class ActionHost {
    public static int count;
}
