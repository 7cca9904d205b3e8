package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

/**
 * Start delay, duration, interpolator and repeat settings of one animated property; apply puts
 * them on an animator.
 */
public final class PropertyTiming {
    public long startDelay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;

    public PropertyTiming(long startDelay, long duration, TimeInterpolator interpolator) {
        this.startDelay = startDelay;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    public final void apply(Animator animator) {
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).setRepeatCount(repeatCount);
            ((ValueAnimator) animator).setRepeatMode(repeatMode);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PropertyTiming)) {
            return false;
        }
        PropertyTiming that = (PropertyTiming) other;
        return startDelay == that.startDelay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode
                && (interpolator == null ? that.interpolator == null
                        : that.interpolator != null && interpolator.getClass() == that.interpolator.getClass());
    }

    @Override
    public final int hashCode() {
        int result = (int) (startDelay ^ (startDelay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + (interpolator == null ? 0 : interpolator.getClass().hashCode());
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }

    @Override
    public final String toString() {
        return "PropertyTiming{delay=" + startDelay + " duration=" + duration + " interpolator="
                + (interpolator == null ? null : interpolator.getClass()) + " repeatCount=" + repeatCount
                + " repeatMode=" + repeatMode + "}";
    }
}
