package adapter;

import android.view.View;

import androidx.media3.common.Player;

/**
 * A player's play/pause switch. state follows the player's playback state (3 = ready): when ready
 * update(true) flips between play and pause; otherwise (idle, ended) update(false) prepares and
 * plays again. The view is activated while the player means to play.
 */
public final class PlaybackToggle implements Player.Listener {
    public final Player player;
    public final View view;
    public int state;

    public PlaybackToggle(Player player, View view) {
        this.player = player;
        this.view = view;
        this.state = player.getPlaybackState();
        player.addListener(this);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        state = playbackState;
    }

    public void update(boolean ready) {
        if (ready && player.getPlayWhenReady()) {
            player.pause();
        } else {
            if (!ready) player.prepare();
            player.play();
        }
        view.setActivated(player.getPlayWhenReady());
    }
}
