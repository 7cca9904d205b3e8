/*
 * Turns a repeating, accelerating 0-to-1 ValueAnimator into a stream of whole-pixel scroll steps
 * delivered to an AutoScrollCallback. onEdge starts the animation if it is idle and sets the
 * direction, and onReset cancels a running animation and builds a fresh one. Each update turns the
 * elapsed play time into a distance at 3000 pixels per second. During the first cycle that
 * distance is scaled by the animated value. Fractional pixels carry over between updates, and the
 * carried amount and play-time bookkeeping are cleared whenever the animation ends or is
 * cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateInterpolator;

public final class AutoScroller2 implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener, AnimationController {
    private final AutoScrollCallback listener;
    private ValueAnimator animator;
    private float accumulated;
    private boolean useInterpolator;
    private boolean reverse;
    private long lastPlayTime = 0;

    public AutoScroller2(AutoScrollCallback listener) {
        this.listener = listener;
        // The first step comes 150 ms after start, and each cycle lasts 1000 ms and repeats
        // without end.
        setupAnimator(150, 1000);
    }

    private void setupAnimator(long startDelay, long duration) {
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator.setStartDelay(startDelay);
        this.animator.setDuration(duration);
        this.animator.setInterpolator(new AccelerateInterpolator());
        this.animator.setRepeatMode(ValueAnimator.RESTART);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.addUpdateListener(this);
        this.animator.addListener(this);
        this.useInterpolator = true;
    }

    @Override
    public final void onReset() {
        if (this.animator.isStarted()) {
            this.animator.cancel();
            // The old animator's delay and duration are read before the field is replaced, so the
            // new animator keeps the same timing. The cancel above has already zeroed the carried
            // distance through onAnimationCancel.
            setupAnimator(animator.getStartDelay(), animator.getDuration());
        }
    }

    @Override
    public final void onEdge(boolean reverse) {
        if (!this.animator.isStarted()) {
            this.animator.start();
        }
        // The direction is stored even when the animation is already running, so the scroll
        // direction can flip mid-run without a restart.
        this.reverse = reverse;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // A cancel clears the same state as a normal end.
        this.onAnimationEnd(animation);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.accumulated = 0.0F;
        this.lastPlayTime = 0;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // After the first cycle the speed stays at the full 3000 px/s. Taking the duration off
        // lastPlayTime keeps the next delta positive when the play time of the new cycle starts
        // again from zero.
        this.useInterpolator = false;
        this.lastPlayTime -= this.animator.getDuration();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.useInterpolator = true;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        long playtime = animation.getCurrentPlayTime();
        long deltaPlayTime = playtime - this.lastPlayTime;
        // Speed is 3000 px per 1000 ms. For example, a 16 ms frame gives 48 px, or 24 px if the
        // animated value is 0.5.
        float distance = (float) 3000 * deltaPlayTime / 1000.0F;
        if (this.useInterpolator) {
            distance *= (Float) animation.getAnimatedValue();
        }

        this.accumulated += distance;
        // Nothing is scrolled until at least 2 px have built up. For example, 2.7 scrolls 2 and
        // keeps 0.7 for the next frame.
        if (this.accumulated >= 2.0F) {
            int pixelCount = (int) this.accumulated;
            this.accumulated -= pixelCount;
            this.listener
                    .scrollBy(this.reverse ? -pixelCount : pixelCount);
        }

        // This brings lastPlayTime up to the current play time, ready for the next delta.
        this.lastPlayTime += deltaPlayTime;
    }
}
