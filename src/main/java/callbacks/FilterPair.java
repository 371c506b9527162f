package callbacks;

import holder.FilterState;

/**
 * A filter row's callback: the settings the selection goes into (first) and the row's items (second).
 */
public final class FilterPair implements FilterState.Callback {
    /**
     * Both are typed Object, so each user casts them to the type it expects. Being final, the pair
     * never changes after construction.
     */
    public final Object first;
    public final Object second;

    public FilterPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
