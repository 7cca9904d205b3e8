/*
 * Runs the held CoordinatorLayout's a(0) before every draw pass, then returns true so that the
 * draw goes ahead.
 */
package unnamed;

import android.support.design.widget.CoordinatorLayout;
import android.view.ViewTreeObserver;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CoordinatorLayout layout;


    public CoordinatorPreDrawListener(CoordinatorLayout layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final boolean onPreDraw() {
        this.layout.a(0);
        return true;
    }
}
