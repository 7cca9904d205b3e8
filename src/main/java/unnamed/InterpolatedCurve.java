/*
 * A ScrollCurve whose scaled output combines maxValue with the interpolator evaluated at
 * target/maxValue.
 */
package unnamed;

import android.view.animation.Interpolator;

final class InterpolatedCurve implements ScrollCurve {
  Interpolator interpolator;
  float maxValue;

  @Override public final float interpolate(float y) {
    return y == 0f ? 0f : maxValue;
  }

  @Override public final float interpolateScaled(float source, float target) {
    // For example, with maxValue 100, source 1 and target 50, the result is 100 times the
    // interpolation at 0.5.
    return maxValue * source * interpolator.getInterpolation(target / maxValue);
  }

  @Override public final float inverse(float target) {
    return target == 0f ? 0f : target / maxValue;
  }
}
