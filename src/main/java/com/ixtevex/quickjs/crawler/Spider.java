package com.ixtevex.quickjs.crawler;

import com.whl.quickjs.wrapper.QuickJSContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// A JS site spider: its JS context and the single thread that runs it (destroyed by ActionRunnable).
public class Spider {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final QuickJSContext jsContext;

    public Spider(QuickJSContext jsContext) {
        this.jsContext = jsContext;
    }
}
