/*
 * Base type for a back-press handler: subclasses supply handleBackPress, and enabled decides
 * whether the dispatcher's newest-first scans pick this callback.
 */
package app.callback;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

import results.Done;

public abstract class BackCallback {
    /**
     * Copy-on-write, so a loop over the registered Cancellable entries does not fail when one is
     * added or removed meanwhile.
     */
    public final CopyOnWriteArrayList<Cancellable> callbacks;
    public Function0<Done> onBackCancelled;
    public boolean enabled;

    public abstract void handleBackPress();

    public BackCallback(boolean enabled) {
        this.enabled = enabled;
        this.callbacks = new CopyOnWriteArrayList();
    }
}
