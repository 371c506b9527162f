package model;

/**
 * A video entry of a list: its site, id, name and picture.
 */
public final class VideoInfo {
    /**
     * All four fields are kept as given; none is checked.
     */
    public final String key;
    public final String id;
    public final String name;
    public final String pic;

    public VideoInfo(String key, String id, String name, String pic) {
        this.key = key;
        this.id = id;
        this.name = name;
        this.pic = pic;
    }
}
