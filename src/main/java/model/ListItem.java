package model;

/**
 * A tag of a list (shown name and the value it filters by).
 */
public final class ListItem {
    public final String name;
    /**
     * The filter value, kept as given; it may differ from the shown name.
     */
    public final String value;

    public ListItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
