/*
 * After a bounds animation ends, gives a view back a stored clip rect and stored left, top, right
 * and bottom, unless the animation was canceled first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.view.View;

final class ClipBoundsRestoreListener extends AnimatorListenerAdapter {
    final BoundsTransition transition;

    final View view;

    final Rect clipBounds;

    final int left;

    final int top;

    final int right;

    final int bottom;

    /**
     * Set by onAnimationCancel. Animator also calls onAnimationEnd after a cancel, so this flag is
     * the only thing that stops a canceled run from restoring.
     */
    private boolean canceled;

    ClipBoundsRestoreListener(BoundsTransition transition, View view, Rect rect, int left, int top, int right, int bottom) {
        super();
        this.transition = transition;
        this.canceled = false;
        this.view = view;
        this.clipBounds = rect;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.canceled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.canceled) {
            ViewUtils4.setClipBounds(this.view, this.clipBounds);
            // The clip bounds are restored before the view's frame is set back.
            ViewUtils2.setLeftTopRightBottom(this.view, this.left, this.top, this.right, this.bottom);
        }
    }
}
