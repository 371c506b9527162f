/*
 * Event that hands one int index to each PlayerListener it is invoked on. Kind 0 treats owner as a
 * PlayerHolder and reports the index through onIndexChanged. Any other kind treats owner as a
 * TrackGroup and reports the group with the index through onTrackGroupChanged.
 */
package app.task;

import listeners.ListenerList;
import player.PlayerState;
import player.TrackGroup;
import player.Player.PlayerListener;

public final class IndexedCallback implements ListenerList.Event {
    public final int kind;
    public final Object owner;
    public final int index;

    /**
     * owner must match kind, a PlayerHolder for 0 and a TrackGroup otherwise, or invoke fails on
     * the cast.
     */
    public IndexedCallback(Object owner, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 0:
                PlayerListener indexListener = (PlayerListener) o;
                PlayerHolder holder = (PlayerHolder) owner;
                PlayerState state = holder.state;
                int changedIndex = index;
                indexListener.onIndexChanged(changedIndex);
                break;
            default:
                TrackGroup track = (TrackGroup) owner;
                int indexInTrack = index;
                PlayerListener listener = (PlayerListener) o;
                listener.onTrackGroupChanged(track, indexInTrack);
                break;
        }

    }
}
