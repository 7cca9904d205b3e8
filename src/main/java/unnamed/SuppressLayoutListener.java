/*
 * Keeps layout of a transition's scene root suppressed while the transition runs. Resuming
 * suppresses again, pausing releases it, and the end releases it unless canceled is set.
 */
package unnamed;

import android.view.ViewGroup;

final class SuppressLayoutListener extends NoOpListener2 {
    final BoundsTransition transition;

    final ViewGroup sceneRoot;

    boolean canceled;

    SuppressLayoutListener(BoundsTransition transition, ViewGroup viewGroup) {
        super();
        this.transition = transition;
        this.canceled = false;
        this.sceneRoot = viewGroup;
    }

    @Override
    public final void onTransitionPause() {
        ViewGroupUtils.suppressLayout(this.sceneRoot, false);
    }

    @Override
    public final void onTransitionEnd(SceneTransition event5) {
        if (!this.canceled) {
            ViewGroupUtils.suppressLayout(this.sceneRoot, false);
        }
        // Detached at every end, canceled or not, so the transition does not call this listener
        // again.
        event5.removeListener(this);
    }

    @Override
    public final void onTransitionResume() {
        ViewGroupUtils.suppressLayout(this.sceneRoot, true);
    }
}
