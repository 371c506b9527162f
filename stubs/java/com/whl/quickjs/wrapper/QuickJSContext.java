package com.whl.quickjs.wrapper;

// Stand-in for the QuickJS wrapper's context (the JS engine is not served): only destroy(), which
// ends it.
public class QuickJSContext {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
