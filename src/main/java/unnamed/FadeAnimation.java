/*
 * Builds a single alpha animation between full opacity and the hidden alpha, and resumes from a
 * partly run fade when given its progress.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

final class FadeAnimation extends ViewAnimation {
    public FadeAnimation(View view, boolean showing, float time, long duration, float hiddenAlpha) {
        super(view, showing, time, duration, hiddenAlpha);
        setAnimationListener(new FadeAnimationListener(this, (byte) 0));
    }

    @Override
    protected final void addAnimations(boolean showing, float time, long duration, float hidden) {
        final long alphaDuration;
        final float startAlpha;
        final float endAlpha;
        // time is the progress of an interrupted fade. With duration 400 and time 0.25, showing
        // starts at alpha 0.75 and runs 300 ms, while hiding starts at 0.25 and runs 100 ms.
        if (time == 0) {
            startAlpha = showing ? hidden : 1f;
            alphaDuration = duration;
        } else {
            startAlpha = showing ? 1f - time : time;
            alphaDuration = showing ? duration - (long) (duration * time) : (long) (duration * time);
        }
        endAlpha = showing ? 1f : hidden;

        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        alphaAnimation.setDuration(alphaDuration);
        addAnimation(alphaAnimation);
    }
}
