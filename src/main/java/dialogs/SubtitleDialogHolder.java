package dialogs;

import adapter.TrackAdapter;

// Track list dialog; ActionRunnable 27 scrolls to the selected track.
public final class SubtitleDialogHolder {
    public final ListBinding binding;
    public final TrackAdapter adapter;

    /**
     * The adapter supplies the tracks, including the selected one that is scrolled to.
     */
    public SubtitleDialogHolder(ListBinding binding, TrackAdapter adapter) {
        this.binding = binding;
        this.adapter = adapter;
    }
}
