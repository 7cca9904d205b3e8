/*
 * Animation lengths in milliseconds: duration for fades and removals, moveDuration for frame-row
 * slides.
 */
package unnamed;

public final class AnimationTimings2 {
    final int duration;
    final int moveDuration;

    public AnimationTimings2(int duration, int moveDuration) {
        this.duration = duration;
        this.moveDuration = moveDuration;
    }
}
