package actions;

import android.widget.ImageView;

import com.ixtevex.android.tv.ui.activity.HistoryActivity;

/**
 * Work posted to run a little later on a screen; kind picks it.
 * 1: the history's delete button, unfocusable while a card is removed, can take focus again.
 */
public final class DelayTask implements Runnable {
    public final Object host;
    public final int kind;

    public DelayTask(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind does nothing. For kind 1, host must be a HistoryActivity, or the cast
        // throws ClassCastException.
        if (kind == 1) {
            ((ImageView) ((HistoryActivity) host).binding.delete).setFocusable(true);
        }
    }
}
