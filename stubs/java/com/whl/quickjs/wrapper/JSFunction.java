package com.whl.quickjs.wrapper;

// Stand-in for the QuickJS wrapper's function handle (the JS engine is not served): call() runs the
// Java body it was made with.
public class JSFunction {
    private final java.util.function.Function<Object[], Object> body;

    public JSFunction(java.util.function.Function<Object[], Object> body) {
        this.body = body;
    }

    public Object call(Object... args) {
        return body.apply(args);
    }
}
