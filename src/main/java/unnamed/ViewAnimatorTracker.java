/*
 * Links an Animator to a view through a view tag holding a weak reference, so other code can ask
 * whether the view is animating or cancel its animator. Creating a tracker first cancels the
 * view's previous animator, then listens: start records the animator and calls onTrackStart; end
 * calls onTrackEnd, optionally hides the view and clears the tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewAnimatorTracker extends AnimatorListenerAdapter {
    /**
     * Weak, so the listener held by the animator does not keep the view reachable.
     */
    private final WeakReference<View> targetView;
    private final boolean hideOnEnd;

    protected ViewAnimatorTracker(Animator animator, View view, boolean hideOnEnd) {
        cancelAnimator(view);
        this.targetView = new WeakReference(view);
        this.hideOnEnd = hideOnEnd;
        animator.addListener(this);
    }

    private static void setTrackedAnimator(View view, Animator animator) {
        // Passing null stores a reference to null, which getTrackedAnimator reads as no animator.
        view.setTag(R.id.tag_view_animator_tracker, new WeakReference(animator));
    }

    public static boolean hasAnimator(View view) {
        return getTrackedAnimator(view) != null;
    }

    public static void cancelAnimator(View view) {
        Animator animator = getTrackedAnimator(view);
        if (animator != null)
            animator.cancel();
    }

    private static Animator getTrackedAnimator(View view) {
        WeakReference<Animator> reference = (WeakReference) view.getTag(R.id.tag_view_animator_tracker);
        return reference == null ? null : reference.get();
    }

    protected void onTrackStart(View view) {
    }

    protected void onTrackEnd(View view) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Animator reports an end after a cancel too, so a cancelled animator still runs
        // onTrackEnd and clears the tag.
        View view = this.targetView.get();
        if (view != null) {
            onTrackEnd(view);
            ViewAnimUtils.hideAndResetAlpha(view, this.hideOnEnd);
            setTrackedAnimator(view, null);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        View view = targetView.get();
        if (view != null) {
            setTrackedAnimator(view, animator);
            onTrackStart(view);
        }
    }
}
