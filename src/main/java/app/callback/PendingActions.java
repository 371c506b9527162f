/*
 * Queues Function0 actions in pending and runs them through runPending, which holds lock for the
 * whole pass.
 */
package app.callback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function0;

import results.Done;

public final class PendingActions {
    public final Executor executor;

    public final Object lock;

    public final ArrayList pending;

    public final Function0<Done> callback;

    public boolean done;

    public PendingActions(Executor executor, Function0<Done> callback) {
        this.executor = executor;
        this.callback = callback;
        this.lock = new Object();
        this.pending = new ArrayList();
    }

    public final void runPending() {
        Object object = lock;
        synchronized (object) {
            // Set under the same lock before any action runs, so code that checks done under this
            // lock sees it set from then on.
            this.done = true;
            Iterator iterator = this.pending.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Function0 action = (Function0)iterator.next();
                // Actions run in the order they were added, on the calling thread, while lock is
                // still held.
                action.invoke();
            }
            // Emptied after a full pass, so a later call does not run the same actions again.
            this.pending.clear();
        }
    }
}
