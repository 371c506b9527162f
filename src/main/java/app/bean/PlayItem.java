package app.bean;

// One quality of an episode: its name and address.
public class PlayItem {
    private final String name;
    private final String url;

    public PlayItem(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the name, so a view that prints the item shows it.
     */
    @Override
    public String toString() {
        return name;
    }
}
