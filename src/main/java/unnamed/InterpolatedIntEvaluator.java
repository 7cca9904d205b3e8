/*
 * Integer evaluator that interpolates the fraction, scales the span and truncates toward zero:
 * start 0, end 255 and an interpolated 0.5 give 127, not 128.
 */
package unnamed;

import android.animation.IntEvaluator;
import android.view.animation.Interpolator;

final class InterpolatedIntEvaluator extends IntEvaluator {
    final Interpolator interpolator;

    InterpolatedIntEvaluator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public final Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int s = startValue;
        return s + ((int) (interpolator.getInterpolation(fraction) * ((float) (endValue - s))));
    }
}
