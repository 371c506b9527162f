/*
 * Applies a track choice to a player. On a tap it rebuilds the player's track selection parameters
 * with an override for one group and enables that group's track type. It then calls the adapter's
 * r with the info's c and dismisses the outer view's k. All four inputs are fixed at construction,
 * so one listener always applies the same group and track.
 */
package app.listener;

import androidx.media3.ui.PlayerControlView;

import collect.FixedList;

import java.util.Objects;

import playback.PlayerHandle;
import playback.TrackGroupData;
import playback.TrackOverride;

/**
 * Click listener that selects one track of a group as an override.
 */
public final class TrackSelectClickListener implements android.view.View.OnClickListener {

    public final PlayerControlView.TrackSelectionAdapter controller;
    public final PlayerHandle player;
    public final TrackGroupData trackGroups;
    public final PlayerControlView.TrackInformation trackInfo;

    public TrackSelectClickListener(PlayerControlView.TrackSelectionAdapter controller, PlayerHandle player, TrackGroupData trackGroups, PlayerControlView.TrackInformation trackInfo) {
        this.controller = controller;
        this.player = player;
        this.trackGroups = trackGroups;
        this.trackInfo = trackInfo;
    }

    @Override
    public final void onClick(android.view.View v) {
        final PlayerControlView.TrackSelectionAdapter selectionAdapter = controller;
        final PlayerHandle finalPlayer = player;
        final TrackGroupData finalGroups = trackGroups;
        final PlayerControlView.TrackInformation finalTrackInfo = trackInfo;
        Objects.requireNonNull(selectionAdapter);
        // Nothing changes when hasCommand(29) is false; the early return also skips the adapter
        // update and the dismissal.
        if (!finalPlayer.hasCommand(29)) {
            // Player doesn't support setting track selection parameters.
            return;
        }
        // New parameters start from the current ones via buildUpon, so other settings carry over;
        // the override holds a one-element list built from the info's b field.
        finalPlayer.setTrackParams(finalPlayer.getTrackParams().buildUpon().setOverride(new TrackOverride(finalGroups, FixedList.of(finalTrackInfo.b)))
                .enableType(finalTrackInfo.a.group.type)
                .build());
        selectionAdapter.r(finalTrackInfo.c);
        selectionAdapter.this$0.k.dismiss();
    }
}
