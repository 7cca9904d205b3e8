/*
 * Reads an animator resource and records, per animated property, its start delay, duration, repeat
 * settings and a normalized interpolator. fromResource loads the animator and passes either its
 * child animators or the single animator to fromAnimators. Any load failure gives null. Callers
 * then ask for one property's timing or for the end time of the longest-running property.
 */
package unnamed;

import android.support.v4.util.SimpleArrayMap;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public final class AnimationTimings {
    /**
     * Keyed by property name; a later animator for the same property replaces an earlier one.
     */
    public final SimpleArrayMap<String, PropertyTiming> timings = new SimpleArrayMap<>();

    public static AnimationTimings fromResource(Context context, int resId) {
        AnimationTimings timings;
        try {
            Animator loaded = AnimatorInflater.loadAnimator(context, resId);
            if (loaded instanceof AnimatorSet) {
                // getChildAnimations gives direct children only, so a nested AnimatorSet child
                // fails the ObjectAnimator check in fromAnimators.
                timings = fromAnimators(((AnimatorSet)loaded).getChildAnimations());
            } else if (loaded != null) {
                List<Animator> animatorTemp = new ArrayList<Animator>();
                final Animator innerLoaded = loaded;
                animatorTemp.add(innerLoaded);
                timings = fromAnimators(animatorTemp);
            } else {
                timings = null;
            }
        } catch (Exception e) {
            new StringBuilder("Can't load animation resource ID #0x").append(Integer.toHexString(resId));
            // Any exception, including the IllegalArgumentException from fromAnimators for a
            // non-ObjectAnimator child, yields null.
            timings = null;
        }

        return timings;
    }

    /**
     * Every animator must be an ObjectAnimator, otherwise IllegalArgumentException is thrown.
     */
    private static AnimationTimings fromAnimators(List<Animator> animators) {
        AnimationTimings timings = new AnimationTimings();
        int i = 0;
        int size = animators.size();

        while(i < size) {
            int idx = i++;
            Animator animator = animators.get(idx);
            if (!(animator instanceof ObjectAnimator)) {
                String msg = "Animator must be an ObjectAnimator: " + animator;
                throw new IllegalArgumentException(msg);
            }

            ObjectAnimator objectAnimator = (ObjectAnimator)animator;
            String property = objectAnimator.getPropertyName();
            long start = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // A null or AccelerateDecelerateInterpolator maps to the shared ACCELERATE_DECELERATE
            // instance. Accelerate and Decelerate interpolators map to the shared ACCELERATE and
            // DECELERATE instances. Any other interpolator is kept as loaded.
            if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = Interpolators.ACCELERATE;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = Interpolators.DECELERATE;
                }
            } else {
                interpolator = Interpolators.ACCELERATE_DECELERATE;
            }

            PropertyTiming timing = new PropertyTiming(start, duration, interpolator);

            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            timings.timings.put(property, timing);
        }

        return timings;
    }

    /**
     * Latest end time, startDelay plus duration, over all properties; 0 when there are none.
     * Repeats are not counted. Example: delay 100 with duration 200, and delay 0 with duration
     * 250, give 300.
     */
    public final long getTotalDuration() {
        long duration = 0L;
        int size = this.timings.size();

        for(int i = 0; i < size; ++i) {
            PropertyTiming item = this.timings.valueAt(i);
            duration = Math.max(duration, item.startDelay + item.duration);
        }

        return duration;
    }

    /**
     * Throws IllegalArgumentException for an unknown property instead of returning null.
     */
    public final PropertyTiming getTiming(String property) {
        boolean present = this.timings.get(property) != null;
        if (!present) {
            throw new IllegalArgumentException();
        } else {
            return this.timings.get(property);
        }
    }

    /**
     * Equal when both map the same property names to timings that are equal by
     * PropertyTiming.equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            AnimationTimings otherTimings = (AnimationTimings)other;
            return this.timings.equals(otherTimings.timings);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // Output is wrapped in newlines and includes the identity hash in hex to tell instances
        // apart.
        StringBuilder builder = new StringBuilder();
        builder.append("\n").append(this.getClass().getName()).append("{").append(Integer.toHexString(System.identityHashCode(this))).append(" timings: ");
        builder.append(this.timings).append("}\n");
        return builder.toString();
    }
}
