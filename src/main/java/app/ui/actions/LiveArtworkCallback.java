/*
 * Receives the result of an artwork image load for LiveActivity. It installs the drawable as the
 * default artwork of both the normal and full-screen player views. Success and failure take the
 * same path, each ending with checkArtwork, while a cleared load changes nothing.
 */
package app.ui.actions;

import android.graphics.drawable.Drawable;

import com.ixtevex.android.tv.ui.activity.LiveActivity;

import image.ArtworkCallback;

public final class LiveArtworkCallback extends ArtworkCallback<Drawable> {
    public final LiveActivity activity;

    public LiveArtworkCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(Drawable resource) {
        Drawable drawable = (Drawable) resource;
        this.activity.getPlayerView().setDefaultArtwork(drawable);
        this.activity.getFullPlayerView().setDefaultArtwork(drawable);
        this.activity.checkArtwork();
    }

    @Override
    public final void onFailed(Drawable drawable) {
        // On failure the drawable passed in by the loader is applied as is, so both player views
        // still show the same artwork.
        this.activity.getPlayerView().setDefaultArtwork(drawable);
        this.activity.getFullPlayerView().setDefaultArtwork(drawable);
        this.activity.checkArtwork();
    }

    @Override
    public final void onCleared(Drawable drawable) {
    }
}
