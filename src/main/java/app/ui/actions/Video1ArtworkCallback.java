/*
 * Applies a loaded or fallback artwork image to both the video view and the surface view of
 * Video1Activity. On failure the fallback is set, then the artwork is reset and hidden before
 * being refreshed. On success the image may also appear as the gesture layer's preview. Clearing
 * does nothing.
 */
package app.ui.actions;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.binding.PlayerGestureBinding;
import config.AppConfig;
import image.ArtworkCallback;

import com.ixtevex.android.tv.ui.activity.Video1Activity;

public final class Video1ArtworkCallback extends ArtworkCallback<Drawable> {
    public final Video1Activity activity;

    public Video1ArtworkCallback(Video1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailed(Drawable drawable) {
        // The failure drawable may be null, and it is still passed to both views as the default
        // artwork.
        activity.getVideoView().setDefaultArtwork(drawable);
        activity.getSurfaceView().setDefaultArtwork(drawable);
        activity.resetArtwork();
        activity.hideArtwork();
        activity.refreshArtwork();
    }

    @Override
    public final void onReady(Drawable resource) {
        activity.getVideoView().setDefaultArtwork(resource);
        activity.getSurfaceView().setDefaultArtwork(resource);
        // Show the loaded image as preview when enabled and not already shown
        if (AppConfig.getBackgroundType() != 0 && !activity.isVisible(((PlayerGestureBinding) activity.binding.gesture).previewImage)) {
            ((PlayerGestureBinding) activity.binding.gesture).previewImage.setVisibility(View.VISIBLE);
            ((PlayerGestureBinding) activity.binding.gesture).previewImage.setImageDrawable(resource);
        }
        // Both outcomes end with refreshArtwork, which runs after the default artwork is set on
        // both views.
        activity.refreshArtwork();
    }

    @Override
    public final void onCleared(Drawable placeholder) {
    }
}
