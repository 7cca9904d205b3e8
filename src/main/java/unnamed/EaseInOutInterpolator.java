package unnamed;

import android.animation.TimeInterpolator;

/**
 * Speeds up in the first half and slows down in the second (quadratic).
 */
final class EaseInOutInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input < 0.5f ? 2f * input * input : 1f - 2f * (1f - input) * (1f - input);
    }
}
