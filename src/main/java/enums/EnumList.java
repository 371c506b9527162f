/*
 * Read-only list view over an enum array whose lookups go by ordinal instead of scanning. get
 * checks bounds through BaseList.Companion.checkIndex, while contains, indexOf and lastIndexOf
 * treat an element as present only when values[ordinal] is that same instance, so they rely on the
 * array holding the enum's values in ordinal order.
 */
package enums;

import java.io.Serializable;

import checks.LoginCallback;
import collections.BaseList;

/**
 * A read-only list over the given enum values.
 *
 * Assumes each enum value knows its absolute [ordinal] as a list index.
 *
 * @param <T> The element type of the enum values.
 */
public final class EnumList<T extends Enum<T>> extends BaseList<T> implements Serializable {
    /**
     * The constructor stores the array reference as given, so later writes to that array show
     * through this list.
     */
    public final T[] values;

    public EnumList(T[] values) {
        this.values = values;
    }

    @Override
    public final T get(int index) {
        BaseList.Companion companion = BaseList.Companion;
        T[] array = this.values;
        companion.checkIndex(index, array.length);
        return (T) array[index];
    }

    @Override
    public final int getSize() {
        return values.length;
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Enum)) {
            return false;
        }
        Enum element = (Enum) obj;
        LoginCallback.checkNotNullParameter(element, "element");
        T[] array = values;
        int ordinal = element.ordinal();
        LoginCallback.checkNotNullParameter(array, "<this>");
        T found = null;
        // An ordinal outside the array leaves found null, which never equals the non-null element;
        // ordinal 5 in a 3-element array gives false.
        if (ordinal >= 0 && ordinal <= array.length - 1) {
            found = array[ordinal];
        }
        return (found == element);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        LoginCallback.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        T[] array = values;
        LoginCallback.checkNotNullParameter(array, "<this>");
        T found;
        if (ordinal < 0 || ordinal > array.length - 1) {
            found = null;
        } else {
            found = array[ordinal];
        }
        // Identity check: an enum of another type whose ordinal lands on a filled slot is not that
        // instance, so it gives -1.
        if (found == element) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum element = (Enum) obj;
        LoginCallback.checkNotNullParameter(element, "element");
        // Each enum constant is a single instance, so its first and last index coincide and
        // indexOf answers both.
        return indexOf(element);
    }
}
