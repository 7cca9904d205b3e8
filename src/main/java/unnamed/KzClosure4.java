/*
 * Animator listener that ends a fragment view's transition in its container and then sets the
 * fragment's view to GONE once the animator finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

final class KzClosure4 extends AnimatorListenerAdapter {
    final ViewGroup container;
    final View view;
    final Fragment fragment;
    final FragmentManagerCore manager;

    KzClosure4(FragmentManagerCore manager, ViewGroup container, View view, Fragment fragment) {
        super();
        this.manager = manager;
        this.container = container;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.container.endViewTransition(this.view);
        // Detaches itself so that a later run of the same animator no longer notifies it.
        animation.removeListener(this);
        if (this.fragment.mView != null) {
            this.fragment.mView.setVisibility(View.GONE);
        }
    }
}
