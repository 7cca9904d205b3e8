/*
 * Ends an overlay scale animation: it drops the renderer's animator so drawing falls back to the
 * unscaled target, runs the caller's callback, then requests a redraw.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class OverlayAnimatorListener extends AnimatorListenerAdapter {
    final OverlayRenderer owner;
    final Runnable onEnd;

    OverlayAnimatorListener(OverlayRenderer owner, Runnable onEnd) {
        this.owner = owner;
        this.onEnd = onEnd;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Must happen before invalidate, otherwise the next frame would still read the finished
        // animator's value.
        owner.animator = null;
        onEnd.run();
        owner.overlay.invalidate();
    }
}
