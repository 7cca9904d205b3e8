/*
 * Shared interpolator instances, so animations reuse one object per curve.
 */
package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import android.support.v4.view.animation.PathInterpolatorCompat;

public final class Interpolators2 {
    public static final Interpolator accelerate = new AccelerateInterpolator();
    public static final Interpolator accelerateDecelerate = new AccelerateDecelerateInterpolator();
    public static final Interpolator accelerateStrong = new AccelerateInterpolator(4.0f);
    /**
     * The control point lies above the diagonal, so the curve runs ahead of time early and eases
     * into the end; bezierLow's point also lies above it.
     */
    public static final Interpolator bezierHigh = create(0.65f, 1.0f);
    public static final Interpolator bezierLow = create(0.0f, 0.35f);
    /**
     * The control point lies below the diagonal, so this curve starts slowly and catches up late.
     */
    public static final Interpolator bezierMid = create(0.65f, 0.35f);
    public static final Interpolator bounce = new SoftEaseInterpolator();
    public static final Interpolator decelerate = new DecelerateInterpolator();
    /**
     * Factors above 1 strengthen the ease-out: 2.5 starts faster and slows harder than 1.5.
     */
    public static final DecelerateInterpolator decelerateMild = new DecelerateInterpolator(1.5f);
    public static final DecelerateInterpolator decelerateStrong = new DecelerateInterpolator(2.5f);
    public static final Interpolator linear = new LinearInterpolator();

    /** A curve from (0, 0) to (1, 1) bent towards the control point (controlX, controlY). */
    public static Interpolator create(float controlX, float controlY) {
        return PathInterpolatorCompat.create(controlX, controlY);
    }
}
