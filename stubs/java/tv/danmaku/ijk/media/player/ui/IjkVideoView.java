package tv.danmaku.ijk.media.player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.common.Player;

// Stand-in for ijkplayer's video view (ijkplayer isn't served): the second player type of the
// video screens. Decoding is handed to the served media3 player, drawn on this view's surface;
// the artwork shows until a player is set.
public class IjkVideoView extends FrameLayout {
    private final SurfaceView surface;
    private final ImageView artwork;
    private Player player;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        artwork = new ImageView(context);
        addView(surface);
        addView(artwork);
    }

    public void setPlayer(Player player) {
        if (this.player != null) this.player.clearVideoSurfaceView(surface);
        this.player = player;
        if (player != null) player.setVideoSurfaceView(surface);
        artwork.setVisibility(player == null ? VISIBLE : GONE);
    }

    public Player getPlayer() {
        return player;
    }

    public void setDefaultArtwork(Drawable drawable) {
        artwork.setImageDrawable(drawable);
    }
}
