package listener;

// An item chosen in one of the detail screen's rows (a source, a search result).
public interface PlayerListener {
    /**
     * The item may be a source or a search result; implementations must check its type.
     */
    void onItemSelected(Object item);
}
