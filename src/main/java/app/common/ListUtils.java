package app.common;

import java.util.ArrayList;
import java.util.List;

public final class ListUtils {
    // Consecutive pieces of at most size items; the last may be shorter.
    public static <T> List<List<T>> split(List<T> list, int size) {
        List<List<T>> parts = new ArrayList<>();
        for (int i = 0; i < list.size(); i += size) {
            // Each piece is a copy, not a view, so later changes to list don't reach it. E.g. 7
            // items at size 3 give pieces of 3, 3 and 1.
            parts.add(new ArrayList<>(list.subList(i, Math.min(list.size(), i + size))));
        }
        return parts;
    }
}
