/*
 * Schedules the delayed hide after a touch-driven fade-in has finished. It posts to the
 * controller's handler, so setState or a later touch can cancel it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class TouchAnimatorListener extends AnimatorListenerAdapter {
    final TouchHandler owner;

    TouchAnimatorListener(final TouchHandler mOwner){
        this.owner = mOwner;
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        // 2000ms after the fade-in ends, HideDelayedRunnable decides whether to fade out.
        owner.owner.handler.postDelayed(new HideDelayedRunnable(this), 2000);
    }
}
