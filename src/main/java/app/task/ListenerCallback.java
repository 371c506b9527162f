/*
 * Event bound to one PlayerHolder that tells each PlayerListener about a change, with kind
 * choosing which callback runs. The state change, the mode or the primary and secondary values are
 * read from the holder when invoke runs, not when the event is created. Each listener therefore
 * sees the holder's current fields.
 */
package app.task;

import listeners.ListenerList;
import player.Player.PlayerListener;

public final class ListenerCallback implements ListenerList.Event {
    public final int kind;

    public final PlayerHolder owner;

    public ListenerCallback(PlayerHolder owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 0:
                PlayerListener listener0 = (PlayerListener) o;
                PlayerHolder holder0 = owner;
                // snapshot() is called once for each listener invoked, not once per event.
                listener0.onPlayerStateChanged(holder0.snapshot());
                break;
            case 1:
                PlayerListener listener1 = (PlayerListener) o;
                PlayerHolder holder1 = owner;
                listener1.onModeChanged(holder1.info.mode);
                break;
            // Every kind other than 0 and 1 reports the primary and secondary values.
            default:
                PlayerListener listener2 = (PlayerListener) o;
                PlayerHolder holder2 = owner;
                listener2.onValuesChanged(holder2.primary, holder2.secondary);
                break;
        }
    }
}
