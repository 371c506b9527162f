package model;

/**
 * One value of a category filter (its shown name n and its value v); selected marks the one in use.
 */
public final class FilterItem {
    public final String name;
    public final String v;
    /**
     * Mutable, unlike name and v; starts false.
     */
    public boolean selected;

    public FilterItem(String name, String v) {
        this.name = name;
        this.v = v;
    }

    // The value sent for the filter's key.
    public String value() {
        // Always the same as v.
        return v;
    }
}
