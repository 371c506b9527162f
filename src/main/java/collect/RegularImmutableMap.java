package collect;

import com.google.common.collect.ImmutableMap;

// The empty immutable map, as Guava's internal RegularImmutableMap.EMPTY was reached.
public final class RegularImmutableMap {
    /**
     * One shared empty map; any attempt to put into it throws UnsupportedOperationException.
     */
    public static final ImmutableMap EMPTY = ImmutableMap.of();
}
