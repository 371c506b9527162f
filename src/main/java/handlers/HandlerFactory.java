package handlers;

import android.os.Handler;
import android.os.Looper;

// Creates main-thread handlers whose messages are not held back by sync barriers.
public final class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        // Handler.createAsync needs API 28 or later.
        return Handler.createAsync(looper);
    }
}
