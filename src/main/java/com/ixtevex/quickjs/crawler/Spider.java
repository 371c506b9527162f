package com.ixtevex.quickjs.crawler;

import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.QuickJSContext;

import app.task.DispatchRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

// A JS site spider: its JS context and the single thread that runs it (destroyed by ActionRunnable).
public class Spider {
    /**
     * With a single thread, JS calls run one at a time in submission order. The shared context and
     * args are never used by two calls at once.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final QuickJSContext jsContext;

    // The arguments of the JS call running on the spider's thread.
    public final CallContext context = new CallContext();

    public static final class CallContext {
        public Object[] args = new Object[0];
    }

    public Spider(QuickJSContext jsContext) {
        this.jsContext = jsContext;
    }

    // Calls function with args on the spider's thread (app.task.DispatchRunnable's default kind).
    public Future<?> call(JSFunction function, Object... args) {
        return executor.submit(() -> {
            // Set on the spider's thread just before the call, so the dispatched call reads this
            // call's arguments.
            context.args = args;
            new DispatchRunnable(this, function, -1).run();
        });
    }
}
