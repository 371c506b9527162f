package widget;

// Shows a floating view in a popup (DispatchRunnable 27).
public final class ShowTask {
    /**
     * Final: each task shows one view only.
     */
    public final FloatingView view;

    public ShowTask(FloatingView view) {
        this.view = view;
    }
}
