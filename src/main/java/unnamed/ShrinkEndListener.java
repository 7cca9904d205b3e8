/*
 * Hands the stored height to the callback when the animator ends. Animator also reports an end
 * after a cancel, so the callback runs in both cases; start, repeat and cancel are ignored.
 */
package unnamed;

import android.animation.Animator;

final class ShrinkEndListener implements Animator.AnimatorListener {
    final HeightApplier callback;
    final int height;

    ShrinkEndListener(HeightApplier callback, int height) {
        this.callback = callback;
        this.height = height;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.callback.applyHeight(animation, this.height);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }
}
