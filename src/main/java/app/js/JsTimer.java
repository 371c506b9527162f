package app.js;

// Timers of the JS engine; their callbacks run through app.util3.DispatchRunnable 1.
public final class JsTimer {
    public static int count;
}
