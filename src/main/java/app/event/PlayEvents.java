package app.event;

import org.greenrobot.eventbus.EventBus;

// Tells other screens that a video was started from the home, then that its screen opened
// (posted on EventBus).
public class PlayEvents {
    /**
     * Subscribers tell the two steps apart only by type, since both share this one event class.
     */
    public enum Type {STARTED, OPENED}

    public final Type type;

    public PlayEvents(Type type) {
        this.type = type;
    }

    /**
     * Posted on the default bus, so only subscribers registered on EventBus.getDefault() receive
     * it.
     */
    public static void notifyStarted() {
        EventBus.getDefault().post(new PlayEvents(Type.STARTED));
    }

    public static void notifyOpened() {
        EventBus.getDefault().post(new PlayEvents(Type.OPENED));
    }
}
