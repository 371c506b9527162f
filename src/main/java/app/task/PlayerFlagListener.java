/*
 * Notifies one player listener about a single field of the shared PlayerState: type 0 sends the
 * suppression reason, 1 the error, and any other value the loading flag. Values are read from the
 * holder when invoke runs.
 */
package app.task;

public final class PlayerFlagListener implements mediautil.ListenerSet.Invoker {
    public final int type;
    public final PlayerState holder;

    public PlayerFlagListener(PlayerState playerstate, int reordered) {
        this.type = reordered;
        this.holder = playerstate;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 0:
                PlayerState playerstate = this.holder;
                ((mediacore.PlayerApi.PlayerListener) obj).onSuppressionReasonChanged(playerstate.suppressionReason);
                return;
            case 1:
                PlayerState playerstate2 = this.holder;
                ((mediacore.PlayerApi.PlayerListener) obj).onError(playerstate2.error);
                return;
            default:
                PlayerState playerstate3 = this.holder;
                mediacore.PlayerApi.PlayerListener playerlistener = (mediacore.PlayerApi.PlayerListener) obj;
                // The loading change fires twice in order: the no-argument onLoadingChanged first,
                // then onIsLoadingChanged with the current flag.
                boolean z = playerstate3.loading;
                playerlistener.onLoadingChanged();
                playerlistener.onIsLoadingChanged(playerstate3.loading);
                return;
        }
    }
}
