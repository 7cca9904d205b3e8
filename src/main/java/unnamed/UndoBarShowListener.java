/*
 * Animator listener that, when an animation ends, calls ViewAnimUtils.hideAndResetAlpha on the
 * controller's undo bar view with false.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class UndoBarShowListener
        extends AnimatorListenerAdapter {
    final UndoBarController controller;

    public UndoBarShowListener(UndoBarController controller) {
        this.controller = controller;
    }

    public final void onAnimationEnd(Animator animation) {
        ViewAnimUtils.hideAndResetAlpha(this.controller.undoBarView, false);
    }
}
