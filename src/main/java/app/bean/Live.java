package app.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A live source: a name and its channel groups. width is the widest group name in pixels, set
 * when the groups are shown.
 */
public class Live {
    private String name;
    private List<Group> groups = new ArrayList<>();
    /**
     * transient, so Gson skips it and it stays 0 until the groups are shown.
     */
    public transient int width;

    public String getName() {
        return name == null ? "" : name;
    }

    public List<Group> getGroups() {
        return groups;
    }
}
