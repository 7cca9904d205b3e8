package unnamed;

import android.animation.TimeInterpolator;

/**
 * Starts fast and slows down (quadratic).
 */
final class EaseOutInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return 1f - (1f - input) * (1f - input);
    }
}
