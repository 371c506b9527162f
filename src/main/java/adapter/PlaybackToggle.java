package adapter;

import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.common.util.Util;

/**
 * A player's play/pause switch. state follows the player's playback state (3 = ready): when ready
 * update(true) flips between play and pause; otherwise (idle, ended) update(false) prepares, or
 * goes back to the start, and plays (media3's play button action). The view is activated while
 * the player means to play.
 */
public final class PlaybackToggle implements Player.Listener {
    public final Player player;
    public final View view;
    public int state;

    public PlaybackToggle(Player player, View view) {
        this.player = player;
        this.view = view;
        // Starts from the current state, since the listener only hears of later changes.
        this.state = player.getPlaybackState();
        player.addListener(this);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        state = playbackState;
    }

    public void update(boolean ready) {
        // Pauses only when ready and already meant to play; every other case takes the play
        // action.
        if (ready && player.getPlayWhenReady()) {
            Util.handlePauseButtonAction(player);
        } else {
            Util.handlePlayButtonAction(player);
        }
        // Read after the action, so the view shows the player's new intent.
        view.setActivated(player.getPlayWhenReady());
    }
}
