/*
 * Forwards each frame of a float animation to the drawable held by a BottomSheetBehavior, so that
 * drawable follows the animated value.
 */
package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import s7.g;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
         g drawable = this.behavior.i;
        // When the behavior has no drawable, the frame is dropped.
        if (drawable != null) {
            drawable.p(floatValue);
        }
    }
}
