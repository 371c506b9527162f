package app.ui.home;

/**
 * The simple home's clock: redraws it and runs again a second later on the fragment's handler.
 */
public final class ClockRunnable implements Runnable {
    public final SimpleHomeFragment fragment;

    public ClockRunnable(SimpleHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateClock();
        // With no handler the clock is drawn once and not scheduled again, which stops the
        // ticking.
        if (fragment.mainHandler != null) {
            // One pending tick at a time, however often the task was posted.
            fragment.mainHandler.removeCallbacks(this);
            fragment.mainHandler.postDelayed(this, 1000);
        }
    }
}
