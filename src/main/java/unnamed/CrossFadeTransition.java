/*
 * Fades the entering fragment's root view, then the exiting fragment's root view at a 250 offset,
 * and hands the second fade to setEndAction. Either fade is skipped when its fragment has no view.
 * finish resets both root views.
 */
package unnamed;

import android.view.View;

final class CrossFadeTransition extends Transition {

    @Override
    public final void start() {
        View view = enteringFragment.getView();
        if (view != null) {
            ViewAnimations.createFade(view, false, 500, 0);
        }
        View view2 = exitingFragment.getView();
        if (view2 != null) {
            setEndAction(ViewAnimations.createFade(view2, true, 500, 250));
        }
    }

    @Override
    protected final void finish() {
        TransitionUtils.resetView(enteringFragment.getView());
        TransitionUtils.resetView(exitingFragment.getView());
    }
}
