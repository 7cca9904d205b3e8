/*
 * Base for an animation set that shows or hides one view. Subclasses add their parts in
 * addAnimations, and getProgress reports how far a running set has gone, so a replacement can
 * resume from there.
 */
package unnamed;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

abstract class ViewAnimation extends AnimationSet {
    public final View view;
    public final boolean showing;

    public final float shownAlpha;
    public final float hiddenAlpha;

    private long startTime;

    public ViewAnimation(View view, boolean showing, float time, long duration) {
        this(view, showing, time, duration, 0);
    }

    /**
     * view and showing are assigned before addAnimations runs, because subclasses read view from
     * it during construction.
     */
    public ViewAnimation(View view, boolean showing, float time, long duration, float hiddenAlpha) {
        super(false);
        this.showing = showing;
        this.view = view;
        this.hiddenAlpha = hiddenAlpha;
        shownAlpha = 1.0f;
        addAnimations(showing, time, duration, hiddenAlpha);
    }

    /**
     * Fraction of the set's duration elapsed since it started: start 1000, duration 300 and now
     * 1150 give 0.5. Any value outside 0 to 1, including that of a finished set, gives 0.
     */
    public final float getProgress() {
        long startOffset = getStartOffset();
        long duration = getDuration();

        long elapsedTime = AnimationUtils.currentAnimationTimeMillis();
        float normalizedTime;
        if (duration != 0) {
            normalizedTime = (float) (elapsedTime - (startOffset + startTime)) / duration;
        } else {
            // time is a step-change with a zero duration
            normalizedTime = elapsedTime < startTime ? 0.0f : 1.0f;
        }
        if (normalizedTime > 1.0 || normalizedTime < 0.0f) {
            normalizedTime = 0.0f;
        }
        return normalizedTime;
    }

    protected abstract void addAnimations(boolean showing, float time, long duration,
                                          float hidden);

    @Override
    public void scaleCurrentDuration(float scale) {
        super.scaleCurrentDuration(scale);
    }


    /**
     * -1 is Animation.START_ON_FIRST_FRAME, which View.startAnimation passes; the current time is
     * kept for getProgress.
     */
    @Override
    public void setStartTime(long startTime) {
        super.setStartTime(startTime);
        if (startTime == -1) {
            this.startTime = AnimationUtils.currentAnimationTimeMillis();
        }
    }
}
