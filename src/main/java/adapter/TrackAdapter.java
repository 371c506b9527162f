package adapter;

import java.util.ArrayList;
import java.util.List;

import model.TrackItem;

// Rows of the track dialog.
public final class TrackAdapter {
    /**
     * The rows in display order; empty until filled.
     */
    public final List<TrackItem> items = new ArrayList<>();
}
