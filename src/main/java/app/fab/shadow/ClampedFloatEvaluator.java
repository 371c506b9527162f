/*
 * Interpolates between two Float values and snaps any result below 0.1 to zero; for example,
 * fraction 0.5 from 0 to 0.1 gives 0.05, which is returned as 0.
 */
package app.fab.shadow;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ClampedFloatEvaluator implements TypeEvaluator {
    public FloatEvaluator floatEvaluator = new FloatEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        Float start = (Float) startValue;
        Float end = (Float) endValue;
        float v = this.floatEvaluator.evaluate(fraction, start, end).floatValue();
        return v < ((float) 0.1d) ? Float.valueOf(0) : Float.valueOf(v);
    }
}
