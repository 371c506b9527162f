package app.ui.player;

/**
 * A player view whose touches are reported to its player (ObjectTouchListener's default kind)
 * before the view handles them itself.
 */
public final class TouchHandler {
    public interface Player {
        void onTouched();
    }

    /**
     * Set once here; every touch on the view is reported to this player.
     */
    public final Player player;

    public TouchHandler(Player player) {
        this.player = player;
    }
}
