/*
 * Listener for a show animation on a ProgressTrack. At start it sets the view's visibility state
 * to 0, marks the owner as showing and records the animator; at end it clears both. hide is fixed
 * at false by the constructor.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class StateAnimatorListener extends AnimatorListenerAdapter {
    final ProgressTrack owner;
    final boolean hide;
    final MotionCallback spec;

    public StateAnimatorListener(ProgressTrack owner, MotionCallback specification) {
        this.owner = owner;
        this.hide = false;
        this.spec = specification;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Animator calls onAnimationEnd after a cancel too, so the showing state is cleared either
        // way.
        this.owner.animationState = ProgressTrack.ANIM_STATE_NONE;
        this.owner.currentAnimator = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.owner.view.setVisibilityState(0, this.hide);
        this.owner.animationState = ProgressTrack.ANIM_STATE_SHOWING;
        this.owner.currentAnimator = animator;
    }
}
