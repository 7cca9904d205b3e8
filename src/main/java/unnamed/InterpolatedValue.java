/*
 * Animates a float from its value at the time of animateTo toward a target. An owned
 * AnimationClock does the timing and an optional Interpolator shapes the progress. Callers call
 * update once per frame to move value forward. Every method locks the instance, so value can be
 * set and read from different threads.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatedValue {
    private Interpolator interpolator;
    private float targetValue;
    private final AnimationClock timer;
    private float value;
    private float startValue;

    public InterpolatedValue() {
        this.timer = new AnimationClock();
    }

    private synchronized void stopTimer() {
        this.timer.running = false;
    }

    public final synchronized void setValue(float newValue) {
        this.value = newValue;
        stopTimer();
    }

    public final synchronized void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public final synchronized boolean isFinished() {
        return this.timer.isFinished();
    }

    public final synchronized float getValue() {
        return this.value;
    }

    public final synchronized void animateTo(float target) {
        // With zero duration the value jumps straight to the target and the clock stops.
        if (this.timer.duration == 0.0f) {
            setValue(target);
        } else if (isFinished() || (!isFinished() && !(Math.abs(this.targetValue - target) < 1.0E-5f))) {
            if (!(isFinished() && Math.abs(target - this.value) < 1.0E-5f)) {
                this.timer.reset();
                this.startValue = this.value;
                this.targetValue = target;
            }
        }
    }

    public final synchronized void update() {
        if (!this.timer.isFinished()) {
            this.timer.advance();
            float value = this.timer.getProgress();
            if (this.interpolator != null) {
                value = this.interpolator.getInterpolation(value);
            }
            // Example: start 10, target 20 and progress 0.5 with no interpolator give 15.
            this.value = this.startValue + (value * (this.targetValue - this.startValue));
        }
    }

    public final synchronized void setDuration(float duration) {
        this.timer.duration = duration;
    }

    public final synchronized void setOffset(float offset) {
        this.timer.offset = offset;
    }
}
