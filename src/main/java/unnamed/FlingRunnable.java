/*
 * Steps a header fling one animation frame at a time: each run moves the header to the scroller's
 * current position and reposts itself, and once the scroller finishes it tells the behavior the
 * fling has ended.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.View;

final class FlingRunnable implements Runnable {
    final FlingHeaderBehavior behavior;
    private final CoordinatorLayout parent;
    private final View child;

    FlingRunnable(FlingHeaderBehavior behavior, CoordinatorLayout parent, View child) {
        this.behavior = behavior;
        this.parent = parent;
        this.child = child;
    }

    @Override
    public final void run() {
        // Stops without reposting if the child or the scroller is missing.
        if (child == null || behavior.scroller == null) {
            return;
        }

        if (behavior.scroller.computeScrollOffset()) {
            behavior.setHeaderOffset(parent, child, behavior.scroller.getCurrY());
            ViewUtils4.postOnAnimation(child, this);
        } else {
            behavior.onFlingFinished(parent, child);
        }
    }
}
