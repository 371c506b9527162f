package model;

// An image to show: its address and its kind (1 a local file, 2 a web address).
public final class Picture {
    public final String url;
    public final int type;

    public Picture(String url, int type) {
        this.url = url;
        this.type = type;
    }

    /**
     * Same as the constructor; type takes the codes 1 and 2 above.
     */
    public static Picture of(String url, int type) {
        return new Picture(url, type);
    }
}
