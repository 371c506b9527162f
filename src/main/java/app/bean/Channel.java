package app.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A live channel: its name, one url per line (source), an optional logo and request headers.
 * Two channels are equal when their names are.
 */
public class Channel {
    private String name;
    private String logo;
    private List<String> urls = new ArrayList<>();
    private Map<String, String> header = new HashMap<>();
    /**
     * transient, so the chosen line is skipped when the channel is serialized.
     */
    private transient int line;

    public Channel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public List<String> getUrls() {
        return urls;
    }

    public Map<String, String> getHeader() {
        // A null header gives a new empty map that is not stored, so putting entries into it is
        // lost.
        return header == null ? new HashMap<>() : header;
    }

    // A line that is no longer listed (-1) falls back to the first.
    public void setLine(int line) {
        // Negative values are clamped to 0: -1 becomes 0.
        this.line = Math.max(line, 0);
    }

    public String getUrl() {
        return urls.isEmpty() ? "" : urls.get(Math.min(line, urls.size() - 1));
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hashCode both use the name only, so sets and maps treat same-named channels
        // as one.
        return obj instanceof Channel && getName().equals(((Channel) obj).getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }
}
