/*
 * When an animation ends, the listener posts itself to the view's queue, and its run then sets
 * canSnap before it calls hideIfReady, so that the hide check sees snapping enabled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SnapEndListener extends AnimatorListenerAdapter implements Runnable {
    final TabGalleryController2 owner;

    SnapEndListener(final TabGalleryController2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        owner.view.post(this);
    }

    @Override
    public final void run() {
        owner.canSnap = true;
        TabGalleryController2.hideIfReady(owner);
    }
}
