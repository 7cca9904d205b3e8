/*
 * An animator listener with no callbacks of its own. It holds a reference to a ViewOffsetHelper2
 * for as long as the listener is kept.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

final class OffsetHelperKeepAliveListener extends AnimatorListenerAdapter {
    final BoundsTransition transition;

    private ViewOffsetHelper2 mViewBounds;
    final ViewOffsetHelper2 helper;

    OffsetHelperKeepAliveListener(BoundsTransition transition, ViewOffsetHelper2 viewOffsetHelper2) {
        super();
        this.transition = transition;
        this.helper = viewOffsetHelper2;
        this.mViewBounds = this.helper;
    }
}
