/*
 * Listener for a hide animation on a ProgressTrack. At start it sets the view's visibility state
 * to 0, marks the owner as hiding and records the animator. At end it clears both and, unless the
 * run was cancelled, applies a final visibility state.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {
    final ProgressTrack owner;
    final boolean hide;
    final MotionCallback spec;
    /**
     * Reset at each start, so a cancel suppresses the final visibility change of that run only.
     */
    private boolean cancelled;

    public VisibilityAnimatorListener(ProgressTrack owner, MotionCallback specification) {
        this.owner = owner;
        this.hide = false;
        this.spec = specification;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.owner.animationState = ProgressTrack.ANIM_STATE_NONE;
        this.owner.currentAnimator = null;
        if (!this.cancelled) {
            VisibilityButton visibilityButton = this.owner.view;
            // hide is set to false in the constructor, so this passes 4; 8 would apply only with
            // hide true.
            int i = this.hide ? 8 : 4;
            visibilityButton.setVisibilityState(i, this.hide);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.owner.view.setVisibilityState(0, this.hide);
        this.owner.animationState = ProgressTrack.ANIM_STATE_HIDING;
        this.owner.currentAnimator = animator;
        this.cancelled = false;
    }
}
