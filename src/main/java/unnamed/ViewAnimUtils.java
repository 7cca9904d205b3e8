/*
 * Helpers for view animation: a height collapse driven by a ValueAnimator, evaluators that add an
 * interpolator to value blending, and a check for whether a view or any ancestor is animating.
 */
package unnamed;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Interpolator;

public final class ViewAnimUtils {
    /**
     * Animates the layout height from the current height down to 1 pixel; the starting height is
     * passed to the callback when the animator ends.
     */
    public static Animator animateHeightCollapse(View view, long duration, HeightApplier callback) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int initialHeight = view.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(initialHeight, 1).setDuration(duration);
        animator.addListener(new ShrinkEndListener(callback, initialHeight));
        animator.addUpdateListener(new HeightUpdater(params, view));
        animator.start();

        return animator;
    }

    public static FloatEvaluator createFloatEvaluator(Interpolator interpolator) {
        return new InterpolatedFloatEvaluator(interpolator);
    }

    /**
     * Resets alpha along with hiding, so a view that was faded out is fully opaque when made
     * visible again.
     */
    public static void hideAndResetAlpha(View view, boolean hide) {
        if (hide) {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }
    }

    /**
     * True when the view's Animation has started and not ended, when a tracked Animator is
     * registered on it, or when any ancestor View meets either test; non-View parents are skipped,
     * but the walk continues past them.
     */
    public static boolean isAnimatingInTree(View view) {
        boolean animating;

        Animation animation = view.getAnimation();

        if (animation != null && animation.hasStarted() && !animation.hasEnded()) {
            animating = true;
        } else if (ViewAnimatorTracker.hasAnimator(view)) {
            animating = true;
        } else {
            ViewParent parent = view.getParent();
            while (parent != null) {
                if (parent instanceof View && isAnimatingInTree((View) parent)) {
                    animating = true;
                    return animating;
                }
                parent = parent.getParent();
            }
            animating = false;
        }
        return animating;
    }

    public static IntEvaluator createIntEvaluator(Interpolator interpolator) {
        return new InterpolatedIntEvaluator(interpolator);
    }
}
