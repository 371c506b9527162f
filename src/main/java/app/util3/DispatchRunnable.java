/*
 * Runs one of several deferred actions chosen by an integer kind, casting the payload to the type
 * that kind expects.
 */
package app.util3;

import com.whl.quickjs.wrapper.JSFunction;

import kotlin.jvm.functions.Function0;


import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    public final int kind;

    public final Object payload;

    @Override
    public final void run() {
        // A payload of the wrong type throws ClassCastException. Any kind other than 0, 1, 2 or 4
        // makes run do nothing.
        switch (kind) {
            case 0: {
                var task = (DownloadTask) payload;
                task.listener.onSuccess(task.file);
                return;
            }
            case 1: {
                var cb = (JSFunction) payload;
                cb.call();
                return;
            }
            case 2: {
                var cb = (Function0) payload;
                Objects.requireNonNull(cb, "$callback");
                cb.invoke();
                return;
            }
            case 4: {
                var task = (Runnable) payload;
                // Lowers this thread to Android's background priority, 10, before the task runs.
                android.os.Process.setThreadPriority(10);
                task.run();
                return;
            }
        }
    }

    public DispatchRunnable(Object obj, int k) {
        this.kind = k;
        this.payload = obj;
    }


}
