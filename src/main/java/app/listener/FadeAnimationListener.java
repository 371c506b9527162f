/*
 * Forwards each frame of a float ValueAnimator to a ControlsOverlay. Kind 0 hands the value to
 * applyAnimatedValue. Any other kind uses it directly as the alpha of the overlay's background,
 * center and overlay views, skipping any that are null.
 */
package app.listener;

import java.util.Objects;

/**
 * Animator update listener for {@link ControlsOverlay}; {@code kind} selects the update applied.
 */
public final class FadeAnimationListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final ControlsOverlay owner;

    public FadeAnimationListener(ControlsOverlay owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator animation) {
        switch (kind) {
            case 0:
                final ControlsOverlay overlay = owner;
                Objects.requireNonNull(overlay);
                // The cast requires the animator to produce Float values; an animator yielding
                // other types throws ClassCastException here.
                overlay.applyAnimatedValue((Float) animation.getAnimatedValue());
                break;
            default:
                final ControlsOverlay fadeOverlay = owner;
                Objects.requireNonNull(fadeOverlay);
                float alpha = (Float) animation.getAnimatedValue();
                // All three views get the same alpha, so a value of 0.5 dims each of them equally.
                if (fadeOverlay.backgroundView != null) {
                    fadeOverlay.backgroundView.setAlpha(alpha);
                }
                if (fadeOverlay.centerView != null) {
                    fadeOverlay.centerView.setAlpha(alpha);
                }
                if (fadeOverlay.overlayView != null) {
                    fadeOverlay.overlayView.setAlpha(alpha);
                }
                break;
        }
    }
}
