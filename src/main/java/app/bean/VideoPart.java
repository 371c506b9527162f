package app.bean;

// A word of a video's title, shown in the parts row to search for.
public class VideoPart {
    private final String name;

    public VideoPart(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the word, the text shown in the parts row.
     */
    @Override
    public String toString() {
        return name;
    }
}
