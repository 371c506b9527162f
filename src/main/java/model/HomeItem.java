package model;

/**
 * An entry of a home row: its name and the key it opens.
 */
public final class HomeItem {
    public final String name;
    /**
     * Neither field is checked; both are kept as given.
     */
    public final String key;

    public HomeItem(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
