/*
 * Float evaluator that reshapes the fraction through its interpolator before blending linearly;
 * for start 10, end 20 and an interpolated 0.8 it returns 18. Values must be Floats.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.view.animation.Interpolator;

final class InterpolatedFloatEvaluator extends FloatEvaluator {
    final Interpolator interpolator;

    InterpolatedFloatEvaluator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public final Float evaluate(float fraction, Number startValue, Number endValue) {
        float s = (Float) startValue;
        return s + (interpolator.getInterpolation(fraction) * ((Float) endValue - s));
    }
}
