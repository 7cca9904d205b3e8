/*
 * Times one run against a shared frame clock: reset arms it, and each advance measures the time
 * since the first unbatched advance, minus offset. The run stops once that elapsed time, clamped
 * to 0..duration, reaches duration. Progress is that clamped time over duration.
 */
package unnamed;

public final class AnimationClock {
    float offset;
    public float duration;
    public boolean running;
    private long startTime;
    private float elapsed;

    public final void reset() {
        // Long.MIN_VALUE marks the start as unset, and advance fills it with the frame time.
        this.startTime = Long.MIN_VALUE;
        this.elapsed = 0.0f;
        this.running = true;
    }

    public final boolean isFinished() {
        return !this.running;
    }

    /** Ends the animation where it is. */
    public final void stop() {
        this.running = false;
    }

    public final float getClampedElapsed() {
        return MathUtils.clamp(this.elapsed, 0.0f, this.duration);
    }

    public final float getProgress() {
        if (this.duration == 0.0f) {
            return 1.0f;
        }
        return getClampedElapsed() / this.duration;
    }

    public final void advance() {
        if (this.running) {
            long currentTime = AnimationClock2.getFrameTime();
            if (this.startTime == Long.MIN_VALUE) {
                // While batching, the start is deferred to a later advance and elapsed stays
                // unchanged.
                if (AnimationClock2.isBatching()) {
                    return;
                }
                this.startTime = currentTime;
            }
            // Example: duration 300, offset 100 and 250 after start give elapsed 150 and progress
            // 0.5; a negative result clamps to 0.
            this.elapsed = (((float) (currentTime - this.startTime)) - this.offset);
            if (getClampedElapsed() == this.duration) {
                this.running = false;
            }
        }
    }
}
