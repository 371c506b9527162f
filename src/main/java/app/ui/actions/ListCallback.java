package app.ui.actions;

import com.ixtevex.android.tv.App;
import com.ixtevex.android.tv.db.AppDatabase;
import com.ixtevex.android.tv.ui.activity.KeepActivity;

import java.util.List;

import app.dispatch.ArgumentDispatchRunnable;

/**
 * Reads the kept videos off the main thread and hands them to the keep screen's list there
 * (ArgumentDispatchRunnable 19 fills owner.adapter).
 */
public final class ListCallback implements Runnable {
    public final KeepActivity owner;

    public ListCallback(KeepActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The read happens on whatever thread runs this; only the handover of the list is posted
        // to the main thread.
        List<?> items = AppDatabase.get().getKeepDao().getVod();
        App.postToMain(new ArgumentDispatchRunnable(this, items, 19));
    }
}
