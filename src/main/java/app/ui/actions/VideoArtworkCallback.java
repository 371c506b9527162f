/*
 * Receives the result of the artwork load for VideoActivity and applies the drawable as default
 * artwork on the player view and the binding's exo view. A successful load may also become the
 * screen background, depending on the background type in AppConfig. A failed load hides both
 * background and cover instead. Both paths end with checkArtwork, and a cleared load does nothing.
 */
package app.ui.actions;

import android.graphics.drawable.Drawable;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import image.ArtworkCallback;
import config.AppConfig;

public final class VideoArtworkCallback extends ArtworkCallback<Drawable> {
    public final VideoActivity activity;

    public VideoArtworkCallback(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(Drawable drawable) {
        VideoActivity activity = this.activity;
        activity.getPlayerView().setDefaultArtwork(drawable);
        activity.binding.exo.setDefaultArtwork(drawable);
        // Show the artwork as background when enabled and not yet visible
        if (AppConfig.getBackgroundType() != 0 && !activity.isVisible(activity.binding.widget.background)) {
            activity.binding.widget.background.setVisibility(0);
            // A background that is already visible is left untouched, so it keeps its current
            // image.
            activity.binding.widget.background.setImageDrawable(drawable);
        }
        activity.checkArtwork();
    }

    @Override
    public final void onFailed(Drawable drawable) {
        VideoActivity activity = this.activity;
        activity.getPlayerView().setDefaultArtwork(drawable);
        activity.binding.exo.setDefaultArtwork(drawable);
        // Failure removes the background and cover rather than leaving them showing without
        // artwork behind them.
        activity.hideBackground();
        activity.hideCover();
        activity.checkArtwork();
    }

    @Override
    public final void onCleared(Drawable drawable) {
    }
}
