/*
 * Relays one PlayerState field to a player listener, chosen by type: 0 sends the parameters, 1 the
 * error through onErrorChanged, and any other value the playback state.
 */
package app.task;

public final class PlayerStateListener implements mediautil.ListenerSet.Invoker {
    public final int type;
    public final PlayerState holder;

    public PlayerStateListener(PlayerState playerstate, int reordered) {
        this.type = reordered;
        this.holder = playerstate;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                PlayerState playerstate = this.holder;
                ((mediacore.PlayerApi.PlayerListener) obj).onParametersChanged(playerstate.parameters);
                return;
            case 1:
                PlayerState playerstate2 = this.holder;
                ((mediacore.PlayerApi.PlayerListener) obj).onErrorChanged(playerstate2.error);
                return;
            // Every value besides 0 and 1, negative ones included, reports the playback state.
            default:
                PlayerState playerstate3 = this.holder;
                ((mediacore.PlayerApi.PlayerListener) obj).onPlaybackStateChanged(playerstate3.playbackState);
                return;
        }
    }
}
