package model;

// A subtitle or audio track; selected marks the one in use.
public final class TrackItem {
    /**
     * Starts false; set it only on the track in use.
     */
    public boolean selected;
}
