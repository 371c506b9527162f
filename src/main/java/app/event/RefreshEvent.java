package app.event;

import org.greenrobot.eventbus.EventBus;

// Tells other screens that stored data changed (posted on EventBus).
public class RefreshEvent {
    public enum Type {KEEP, CONFIG}

    public final Type type;

    public RefreshEvent(Type type) {
        this.type = type;
    }

    // The video config was loaded again.
    public static void config() {
        EventBus.getDefault().post(new RefreshEvent(Type.CONFIG));
    }

    /**
     * Posts a KEEP refresh on the default bus; subscribers tell it from CONFIG only by type.
     */
    public static void keep() {
        EventBus.getDefault().post(new RefreshEvent(Type.KEEP));
    }
}
