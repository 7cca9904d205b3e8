package unnamed;

import android.animation.TimeInterpolator;

/**
 * Starts slowly and speeds up (quadratic).
 */
final class EaseInInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input * input;
    }
}
