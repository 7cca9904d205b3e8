/*
 * Holds the shared settings and in-flight animators for sliding the bottom toolbar in and out.
 * ToolBarVisibilityController sets duration and interpolator, starts slideAnimator on slidingView
 * and fadeAnimator on fadingView, and reads visible for the target of a running slide. The
 * listener is told the reached visibility when the slide ends.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

public final class ToolBarAnimator {
    private final int defaultDuration;
    public int duration;
    public Interpolator interpolator;
    final View slidingView;
    final View fadingView;
    final ToolBarSlideListener listener;
    boolean visible;
    ViewPropertyAnimator fadeAnimator;
    ViewPropertyAnimator slideAnimator;
    private final Interpolator defaultInterpolator;

    private ToolBarAnimator(View slidingView, View fadingView, ToolBarSlideListener listener) {
        this.defaultInterpolator = new AccelerateDecelerateInterpolator();
        this.slidingView = slidingView;
        this.fadingView = fadingView;
        this.listener = listener;
        // The default duration is read once from resources, using the sliding view's resources.
        this.defaultDuration = this.slidingView.getResources().getInteger(R.integer.bottom_toolbar_animation_duration);
    }

    ToolBarAnimator(View slidingView, View fadingView, ToolBarSlideListener listener, byte b) {
        this(slidingView, fadingView, listener);
    }

    final int getDuration() {
        // A duration of 0 counts as unset and falls back to the resource default, so a zero-length
        // slide cannot be requested.
        return this.duration != 0 ? this.duration : this.defaultDuration;
    }

    final Interpolator getInterpolator() {
        // A null interpolator falls back to the accelerate-decelerate one created in the
        // constructor.
        return this.interpolator != null ? this.interpolator : this.defaultInterpolator;
    }
}
