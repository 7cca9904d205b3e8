package unnamed;

import android.animation.TimeInterpolator;

/**
 * Eases a choice card's pulse in and out, so the card slows down at both ends of its scale.
 */
final class CardPulseInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (0.5 - 0.5 * Math.cos(Math.PI * input));
    }
}
