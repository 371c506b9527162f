package player;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;

import master.flame.danmaku.ui.widget.DanmakuView;

// Player screen part with a danmaku layer kept in step with playback (ActionRunnable 18).
public class PlayerFragment extends Fragment {
    public DanmakuView danmakuView;
    public Player player;

    public boolean isPlaying() {
        // false while no player is attached.
        return player != null && player.isPlaying();
    }

    public long getPosition() {
        // In milliseconds; 0 with no player.
        return player == null ? 0 : player.getCurrentPosition();
    }
}
