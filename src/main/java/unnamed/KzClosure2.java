/*
 * View-animation listener that forwards the end event to the wrapped listener and then completes
 * the fragment's pending state change.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.view.animation.Animation;

final class KzClosure2 extends ForwardingAnimationListener {
    final ViewGroup container;
    final Fragment fragment;
    final FragmentManagerCore manager;

    KzClosure2(FragmentManagerCore manager, Animation.AnimationListener listener, ViewGroup container, Fragment fragment) {
        super(listener);
        this.manager = manager;
        this.container = container;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // The move is posted to the container's queue and does not run inside the animation
        // callback. When it runs, the null check skips it if the animating-away view was already
        // cleared, so this path moves the fragment at most once.
        this.container.post(new Runnable() {
            @Override
            public final void run() {
                if (KzClosure2.this.fragment.getAnimatingAway() != null) {
                    KzClosure2.this.fragment.setAnimatingAway(null);
                    KzClosure2.this.manager.moveToState(KzClosure2.this.fragment, KzClosure2.this.fragment.getStateAfterAnimating(), 0, 0, false);
                }
            }
        });
    }
}
