package collect;

import com.google.common.collect.ImmutableList;

// The empty immutable list, as Guava's internal RegularImmutableList.EMPTY was reached.
public final class RegularImmutableList {
    /**
     * One shared empty list; any attempt to add to it throws UnsupportedOperationException.
     */
    public static final ImmutableList EMPTY = ImmutableList.of();
}
