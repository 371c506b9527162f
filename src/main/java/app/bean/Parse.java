package app.bean;

// A parse service of the config: its address, to which an episode address is appended; index is
// its place in the config's list (null for none).
public class Parse {
    private String name = "";
    private String url = "";
    /**
     * Integer rather than int, so a parse with no place in the list stays apart from index 0.
     */
    private Integer index;

    public Parse() {
    }

    public Parse(String name, String url, Integer index) {
        this.name = name;
        this.url = url;
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public boolean hasIndex() {
        return index != null;
    }

    public Integer getIndex() {
        return index;
    }

    @Override
    public String toString() {
        return name;
    }
}
