package dialog;

import adapter.PlaybackToggle;

import app.listener.ActionClickListener;

/**
 * Holds a player's play/pause switch: a click on its view (ActionClickListener 19) plays or pauses.
 */
public final class SwitchHolder {
    public final PlaybackToggle toggle;

    public SwitchHolder(PlaybackToggle toggle) {
        this.toggle = toggle;
        // This replaces any click listener set on the view before.
        toggle.view.setOnClickListener(new ActionClickListener(this, 19));
    }
}
