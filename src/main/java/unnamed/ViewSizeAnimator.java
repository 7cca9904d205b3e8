/*
 * Animates a view's size value between a collapsed value and a target, using one
 * bounce-interpolated animator. init must run first. setExpanded and animateTo record the current
 * value as the start, and getCurrentValue blends start and end by the animated fraction. Each
 * frame requests layout so the value is read again. The view is shown when an animation starts and
 * gone after a collapse ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

public class ViewSizeAnimator implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener
{
    protected View view;
    protected int collapsedValue;
    protected int targetValue;
    protected int startValue;
    protected int duration;
    protected boolean expanded;
    protected ValueAnimator animator;


    /**
     * Cancelling the old animator runs its cancel callback, which clears the field before a new
     * animator replaces it.
     */
    private void startAnimation()
    {
        view.requestLayout();
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setInterpolator(Interpolators2.bounce);
        animator.setDuration(duration);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.start();
    }

    public final void finish() {
        if (animator != null) {
            animator.end();
        }
    }

    public final void animateTo(final int targetValue) {
        // While collapsed, a new target is only recorded, and it takes effect on the next expand.
        if (this.targetValue != targetValue) {
            startValue = getCurrentValue();
            this.targetValue = targetValue;
            if (expanded) {
                startAnimation();
            }
        }
    }

    public final void init(final View view, final int duration, final int collapsedValue, final int targetValue) {
        this.view = view;
        this.duration = duration;
        this.collapsedValue = collapsedValue;
        this.targetValue = targetValue;
    }

    public final void setExpanded(final boolean expanded) {
        if (expanded != this.expanded) {
            // The start value is read before expanded flips, because getCurrentValue picks its end
            // from that flag. Example: with collapsed 0 and target 200, an expand at fraction 0.5
            // is at 100, so a collapse then runs from 100 to 0.
            startValue = getCurrentValue();
            this.expanded = expanded;
            startAnimation();
        }
    }

    public final boolean isAnimating() {
        return this.animator != null && (this.animator.isRunning() || this.animator.isStarted());
    }

    public final int getCurrentValue() {
        int n;
        if (this.expanded) {
            n = targetValue;
        }
        else {
            n = collapsedValue;
        }
        if (this.isAnimating()) {
            // Example: start 50, end 200 and fraction 0.4 give round(50 + 0.4 × 150) = 110; when
            // idle, the end value is returned unchanged.
            n = Math.round(this.startValue + this.animator.getAnimatedFraction() * (n - this.startValue));
        }
        return n;
    }

    public final int getTargetValue() {
        return this.targetValue;
    }

    public final float getFraction() {
        // Position between collapsed and target as a fraction: a current value of 100 with
        // collapsed 0 and target 200 gives 0.5.
        return (this.getCurrentValue() - this.collapsedValue) / (float)(this.targetValue - this.collapsedValue);
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        this.animator = null;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        if (!this.expanded) {
            // Applied only when a collapse has finished.
            this.view.setVisibility(View.GONE);
        }
        this.animator = null;
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        // An expanding view is shown before it grows.
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        this.view.requestLayout();
    }
}
