/*
 * Int helpers for narrowing longs, clamping values and copying number collections into int arrays.
 * IntArrayView exposes the slice [start, end) of an int array as a List that reads and writes
 * through to that array. toIntArray copies a view's slice directly, and subList makes new views
 * over the same array.
 */
package app.util2;

import androidx.leanback.widget.d_2;

import checks.AppConfig;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

public final class Ints extends d_2 {
    /**
     * The value is narrowed, and a round-trip comparison is handed to AppConfig.checkArgument. For
     * example, 3000000000L narrows to -1294967296, so the check receives false.
     */
    public static int checkedCast(long value) {
        int result = (int) value;
        AppConfig.checkArgument(
                ((long) result) == value, "Out of range: %s", value);
        return result;
    }

    /**
     * The upper bound is fixed at 1073741823. For example, value 5 with min 10 gives 10, and
     * 2000000000 gives 1073741823. A min above the bound throws.
     */
    public static int constrainToRange(int value, int min) {
        if ((min <= 1073741823)) {
            return Math.min(Math.max(value, min), 1073741823);
        }
            throw new IllegalArgumentException(
                    AppConfig.format(
                            "min (%s) must be less than or equal to max (%s)", min, 1073741823));
    }

    public static int[] toIntArray(Collection<? extends Number> collection) {
        // A view is copied straight from its backing slice without boxing.
        if (collection instanceof IntArrayView) {
            IntArrayView cast = (IntArrayView) collection;
            return Arrays.copyOfRange(cast.array, cast.start, cast.end);
        }

        Object[] boxedArray = collection.toArray();
        int len = boxedArray.length;
        int[] array = new int[len];
        for (int i = 0; i < len; i++) {
            // A null element throws NullPointerException. Non-int numbers are truncated by
            // intValue, so 2.9 becomes 2.
            array[i] = ((Number) Objects.requireNonNull(boxedArray[i])).intValue();
        }
        return array;
    }

    /**
     * Values beyond int range clamp to the nearest limit. For example, 3000000000L gives
     * Integer.MAX_VALUE instead of wrapping.
     */
    public static int saturatedCast(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    /**
     * Holds a reference to the caller's array rather than a copy, so writes through set, or to the
     * array itself, are seen by both.
     */
    public static final class IntArrayView extends AbstractList implements RandomAccess,
            Serializable {
        public final int[] array;

        public final int start;

        public final int end;

        public IntArrayView(int[] array) {
            this(array, 0, array.length);
        }

        public IntArrayView(int[] array, int start, int end) {
            this.array = array;
            this.start = start;
            this.end = end;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public int size() {
            // The size is the slice width, end minus start. For example, start 2 and end 5 give 3.
            return end - start;
        }

        @Override
        public Object get(int index) {
            AppConfig.checkElementIndex(index, size());
            // The index is relative to the view, so index 0 reads array[start].
            return array[start + index];
        }

        @Override
        public boolean contains(Object target) {
            if (target instanceof Integer) {
                int value = (Integer) target;
                for (int i = start; i < end; i++) {
                    if (array[i] == value) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public int indexOf(Object target) {
            if (target instanceof Integer) {
                int value = (Integer) target;
                for (int i = start; i < end; i++) {
                    if (array[i] == value) {
                        // The position is converted to view-relative form. For example, a match at
                        // array index 5 with start 2 returns 3.
                        return i - start;
                    }
                }
            }
            return -1;
        }

        @Override
        public int lastIndexOf(Object target) {
            if (target instanceof Integer) {
                int value = (Integer) target;
                // The scan runs backward from end - 1, so the last match in the slice is found
                // first.
                for (int i = end - 1; i >= start; i--) {
                    if (array[i] == value) {
                        return i - start;
                    }
                }
            }
            return -1;
        }

        @Override
        public Object set(int index, Object element) {
            // The cast runs before the index check, so a non-Integer element throws
            // ClassCastException even for a bad index. A null element throws NullPointerException.
            Integer integer = (Integer) element;
            AppConfig.checkElementIndex(index, size());
            int oldValue = array[start + index];
            array[start + index] = Objects.requireNonNull(integer);
            return oldValue;
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex) {
            int size = size();
            AppConfig.checkPositionIndexes(fromIndex, toIndex, size);
            // Equal indexes return the shared immutable empty list rather than a zero-width view.
            if (fromIndex == toIndex) {
                return Collections.emptyList();
            }
            // The new view shares the array, with its bounds shifted by this view's start.
            return new IntArrayView(array, start + fromIndex, start + toIndex);
        }

        @Override
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            }
            // Two views are compared element by element over their own slices, so equal contents
            // match even at different offsets.
            if (object instanceof IntArrayView) {
                IntArrayView that = (IntArrayView) object;
                int size = size();
                if (that.size() != size) {
                    return false;
                }
                for (int i = 0; i < size; i++) {
                    if (array[start + i] != that.array[that.start + i]) {
                        return false;
                    }
                }
                return true;
            }
            // Any other object goes to AbstractList.equals, which compares element by element
            // through iterators.
            return super.equals(object);
        }

        @Override
        public int hashCode() {
            int result = 1;
            for (int i = start; i < end; i++) {
                // This uses the same 31 * h + element formula as List.hashCode over Integers, so
                // hashes agree with equal non-view lists.
                result = 31 * result + array[i];
            }
            return result;
        }

        @Override
        public String toString() {
            // The initial capacity allows roughly five characters per element.
            StringBuilder builder = new StringBuilder(size() * 5);
            builder.append('[').append(array[start]);
            for (int i = start + 1; i < end; i++) {
                builder.append(", ").append(array[i]);
            }
            builder.append(']');
            return builder.toString();
        }
    }
}
