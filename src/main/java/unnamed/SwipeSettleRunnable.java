/*
 * Polls a SwipeDismissBehavior once per animation frame. While behavior.a.a() returns true, the
 * runnable reposts itself on the view. After that, if dismiss is set and behavior.b exists, it
 * calls behavior.b.a with the view.
 */
package unnamed;

import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;

public final class SwipeSettleRunnable implements Runnable {
    private final View view;
    private final boolean dismiss;
    public SwipeSettleRunnable(SwipeDismissBehavior dismissBehavior, View view, boolean dismiss) {
        behavior = dismissBehavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    final SwipeDismissBehavior behavior;

    @Override
    public final void run() {
        if (behavior.a != null && behavior.a.a()) {
            ViewUtils4.postOnAnimation(view, this);
            return;
        }
        if (dismiss && behavior.b != null) {
            behavior.b.a(view);
        }
    }
}
