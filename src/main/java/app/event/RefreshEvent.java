package app.event;

import org.greenrobot.eventbus.EventBus;

// Tells other screens that stored data changed (posted on EventBus).
public class RefreshEvent {
    public enum Type {KEEP}

    public final Type type;

    public RefreshEvent(Type type) {
        this.type = type;
    }

    public static void keep() {
        EventBus.getDefault().post(new RefreshEvent(Type.KEEP));
    }
}
