package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the tab gallery's hide step: once the toolbars' slide has run, the gallery may be hidden,
 * and is hidden now if the renderer's zoom already finished (otherwise the renderer's own
 * notification hides it).
 */
final class TabAnimationListener extends AnimatorListenerAdapter {
    final TabGalleryController2 owner;

    TabAnimationListener(TabGalleryController2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        owner.canSnap = true;
        if (owner.state != 0) {
            TabGalleryController2.hideIfReady(owner);
        }
    }
}
