/*
 * Applies each animated float from a ValueAnimator to a ControlsOverlay, with the same two
 * behaviours as FadeAnimationListener. Kind 0 delegates to applyAnimatedValue, and other kinds set
 * one shared alpha on up to three optional views.
 */
package app.listener;

import java.util.Objects;

/**
 * Animator update listener for {@link ControlsOverlay}; {@code kind} selects the update applied.
 */
public final class FadeAnimationUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final ControlsOverlay owner;

    public FadeAnimationUpdateListener(ControlsOverlay owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(android.animation.ValueAnimator a) {
        switch (kind) {
            case 0:
                final ControlsOverlay owner = this.owner;
                // requireNonNull fails fast if the listener was built with a null overlay, before
                // the animated value is read.
                Objects.requireNonNull(owner);
                owner.applyAnimatedValue((Float) a.getAnimatedValue());
                break;
            default:
                final ControlsOverlay owner2 = this.owner;
                Objects.requireNonNull(owner2);
                float alpha = (Float) a.getAnimatedValue();
                // Null views are skipped one by one, so an overlay missing any of them still fades
                // the rest.
                if (owner2.backgroundView != null) {
                    owner2.backgroundView.setAlpha(alpha);
                }
                if (owner2.centerView != null) {
                    owner2.centerView.setAlpha(alpha);
                }
                if (owner2.overlayView != null) {
                    owner2.overlayView.setAlpha(alpha);
                }
                break;
        }
    }
}
