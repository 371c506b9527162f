/*
 * A zero-argument function that makes its dispatcher recompute its enabled state through
 * updateEnabled, then returns Done.INSTANCE.
 */
package app.callback;

import kotlin.jvm.functions.Function0;

import lambdas.Lambda;
import results.Done;

public final class OnBackInvokeCallback extends Lambda implements Function0 {

    public final OnBackPressedDispatcher owner;

    public OnBackInvokeCallback(OnBackPressedDispatcher dispatcher) {
        super(0);
        this.owner = dispatcher;
    }

    @Override
    public final Object invoke() {
        this.owner.updateEnabled();
        return Done.INSTANCE;
    }
}
