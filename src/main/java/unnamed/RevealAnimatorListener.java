/*
 * Forwards an animator's start and end to its RevealAnimatable target. Android also calls
 * onAnimationEnd after a cancel, so onRevealEnd runs then too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Notifies the underlying {@link RevealAnimatable} when the animation starts and ends.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    final RevealAnimatable callbacks;

    public RevealAnimatorListener(RevealAnimatable callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        callbacks.onRevealStart();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        callbacks.onRevealEnd();
    }
}
