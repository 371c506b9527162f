package unnamed;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;

/**
 * Retry of the card activation screen: kind 22 sets the screen up again, registration check and
 * config load included.
 */
public final class RetryRunnable implements Runnable {
    public final CardActivationActivity activity;
    public final int kind;

    public RetryRunnable(CardActivationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any other kind does nothing; recreate rebuilds the activity, so its setup runs again.
        if (kind == 22) {
            activity.recreate();
        }
    }
}
