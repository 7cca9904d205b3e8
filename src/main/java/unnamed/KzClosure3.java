/*
 * Animator listener that, when a fragment's animator ends, closes the view transition and moves
 * the fragment to its state-after-animating.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

final class KzClosure3 extends AnimatorListenerAdapter {
    final ViewGroup container;
    final View view;
    final Fragment fragment;
    final FragmentManagerCore manager;

    KzClosure3(FragmentManagerCore manager, ViewGroup container, View view, Fragment fragment) {
        super();
        this.manager = manager;
        this.container = container;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.container.endViewTransition(this.view);
        // The animator is read before it is cleared. The move runs only if an animator was still
        // set and the view is no longer a child of the container.
        Animator animatorBefore = this.fragment.getAnimator();
        this.fragment.setAnimator(null);
        if ((animatorBefore != null) && (this.container.indexOfChild(this.view) < 0)) {
            this.manager.moveToState(this.fragment, this.fragment.getStateAfterAnimating(), 0, 0, false);
        }
    }
}
