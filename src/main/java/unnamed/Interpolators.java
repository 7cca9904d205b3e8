/*
 * Shared time interpolator instances for animations, plus a linear blend helper.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class Interpolators {
    public static final TimeInterpolator ACCELERATE = new AccelerateInterpolator();
    public static final TimeInterpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();
    public static final TimeInterpolator EASE_IN = new EaseInInterpolator();
    public static final TimeInterpolator EASE_IN_OUT = new EaseInOutInterpolator();
    public static final TimeInterpolator EASE_OUT = new EaseOutInterpolator();
    public static final TimeInterpolator LINEAR = new LinearInterpolator();

    public static float lerp(float a, float b, float fraction) {
        // Linear interpolation: fraction 0 gives a and 1 gives b, e.g. lerp(10, 20, 0.25) = 12.5.
        // Fractions outside 0..1 extrapolate.
        return (b - a) * fraction + a;
    }
}
