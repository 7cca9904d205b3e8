/*
 * Slides a view up from below the screen while fading it in, or down off the screen while fading
 * it out, with both parts over the same time. A partial progress resumes an interrupted slide.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

final class SlideAnimation extends ViewAnimation {
    public SlideAnimation(View view, boolean showing, float time, long duration) {
        super(view, showing, time, duration);
        setAnimationListener(new SlideAnimationListener(this, (byte) 0));
    }

    /**
     * Screen height minus the view's top within its parent. For example, 1920 and 1600 give 320
     * px, which places the view's top at the screen's bottom edge when the parent starts at the
     * top of the screen.
     */
    private static int getDistanceToBottom(View view) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels - view.getTop();
    }

    @Override
    protected final void addAnimations(boolean showing, float time, long duration, float hidden) {
        float startAlpha;
        final long alphaDuration;
        final float endAlpha;
        // Uses the same alpha timing as FadeAnimation, with the hidden alpha from ViewAnimation,
        // which is 0 for slides.
        if (time == 0f) {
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

        int fromYDelta = showing ? getDistanceToBottom(view) : 0;
        int toYDelta = showing ? 0 : getDistanceToBottom(view);
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, 0f, fromYDelta, toYDelta);
        // Each part keeps its own interpolator because ViewAnimation builds the set with
        // shareInterpolator false. The slide decelerates coming in and accelerates going out.
        translateAnimation.setInterpolator(showing ? Interpolators2.decelerate : Interpolators2.accelerate);
        translateAnimation.setDuration(alphaDuration);
        addAnimation(translateAnimation);
    }
}
