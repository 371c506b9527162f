/*
 * Receives a back event, rejects a null one, and records in the dispatcher's selectedCallback the
 * most recently added BackCallback that is enabled.
 */
package app.callback;

import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

import checks.NullChecks;
import lambdas.Lambda;
import results.Done;

public final class OnBackEventUpdate extends Lambda implements Function1 {

    public final OnBackPressedDispatcher owner;

    public OnBackEventUpdate(OnBackPressedDispatcher dispatcher) {
        super(1);
        this.owner = dispatcher;
    }

    @Override
    public final Object invoke(Object backEvent) {
        BackEventCompat backEvent2 = (BackEventCompat) backEvent;
        NullChecks.checkParameter(backEvent2, "backEvent");

        ListIterator<BackCallback> iterator = this.owner.onBackCallbacks.listIterator(this.owner.onBackCallbacks.size());
        Object obj;
        while (true) {
            if (iterator.hasPrevious()) {
                obj = iterator.previous();
                if (((BackCallback) obj).enabled) break;
            } else {
                obj = null;
                break;
            }
        }
        // With [A enabled, B enabled, C disabled], C is skipped and B is stored; an empty list, or
        // one with none enabled, stores null.
        this.owner.selectedCallback = (BackCallback) obj;
        return Done.INSTANCE;
    }
}
