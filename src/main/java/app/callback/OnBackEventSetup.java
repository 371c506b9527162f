/*
 * A one-argument function, built with an OnBackPressedDispatcher, that takes a BackEventCompat and
 * rejects a null event through NullChecks. It then walks the dispatcher's onBackCallbacks from
 * last to first for the first enabled BackCallback, ending at null if none is enabled, and returns
 * Done.INSTANCE.
 */
package app.callback;

import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

import checks.NullChecks;
import lambdas.Lambda;
import results.Done;

public final class OnBackEventSetup extends Lambda implements Function1 {
    public final OnBackPressedDispatcher owner;

    public OnBackEventSetup(OnBackPressedDispatcher dispatcher) {
        super(1);
        this.owner = dispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        BackEventCompat backEvent = (BackEventCompat) obj;
        NullChecks.checkParameter(backEvent, "backEvent");

        BackCallback backCallback = null;
        // Starting at size() makes previous() visit the newest entry first: with [A enabled, B
        // disabled], B is skipped and A is found.
        ListIterator listIterator = this.owner.onBackCallbacks.listIterator(this.owner.onBackCallbacks.size());
        while (true) {
            if (listIterator.hasPrevious()) {
                backCallback = (BackCallback) listIterator.previous();
                if (backCallback.enabled) {
                    break;
                }
            } else {
                backCallback = null;
                break;
            }
        }
        backCallback = (BackCallback) backCallback;

        return Done.INSTANCE;
    }
}
