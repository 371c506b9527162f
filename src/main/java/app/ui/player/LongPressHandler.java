package app.ui.player;

/**
 * A player view whose long press goes to its player (ObjectLongClickListener's default kind): the
 * player's answer says whether the press was used.
 */
public final class LongPressHandler {
    public interface Player {
        boolean onLongPress();
    }

    public final Player player;

    /**
     * Keeps the player for the long-press listener to call.
     */
    public LongPressHandler(Player player) {
        this.player = player;
    }
}
