/*
 * When the category bar's fade animation ends, clears its animating flag, redraws the settings
 * background and runs the queued actions.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.HashSet;
import java.util.Set;

final class FadeAnimatorListener extends AnimatorListenerAdapter {
    final NewsCategoryBar owner;

    FadeAnimatorListener(NewsCategoryBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        NewsCategoryBar.clearAnimating(this.owner);
        this.owner.updateBackground();
        // The set is copied and cleared before running, so actions queued during the run wait for
        // the next end. HashSet order is unspecified.
        Set<Runnable> pending = new HashSet<>(this.owner.pendingActions);
        this.owner.pendingActions.clear();

        for (Runnable action : pending) {
            action.run();
        }
    }
}
