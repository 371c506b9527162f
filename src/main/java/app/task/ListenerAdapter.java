/*
 * Adapts a PlaybackController to the listener set's Event and Invoker callbacks. Both callbacks
 * read the controller when they are delivered, not when the adapter is built.
 */
package app.task;

public final class ListenerAdapter implements mediautil.ListenerSet.Event, mediautil.ListenerSet.Invoker {
    public final PlaybackController owner;

    public ListenerAdapter(PlaybackController exchangeablemanager) {
        this.owner = exchangeablemanager;
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackController exchangeablemanager = this.owner;
        ((mediacore.PlayerApi.PlayerListener) obj).onCurrentStateChanged(exchangeablemanager.currentState);
    }

    @Override
    public final void onEvent(Object obj, mediacore.Timeline timeline) {
        PlaybackController exchangeablemanager = this.owner;
        mediacore.PlayerApi.PlayerListener playerlistener = (mediacore.PlayerApi.PlayerListener) obj;
        mediacore.PlayerApi player = exchangeablemanager.player;
        // Each event wraps the given timeline in a new PlayerEvent for the listener.
        playerlistener.onEvents(new mediacore.PlayerApi.PlayerEvent(timeline));
    }
}
