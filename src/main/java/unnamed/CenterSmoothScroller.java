/*
 * Smooth scroller that puts the target view in the middle of the list instead of at an edge. It
 * lasts at least 100 ms and asks its layout manager for the scroll direction.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

final class CenterSmoothScroller extends LinearSmoothScroller {
    final SmoothLinearLayoutManager owner;

    public CenterSmoothScroller(SmoothLinearLayoutManager owner2, Context context) {
        super(context);
        owner = owner2;
    }

    // Aligns the center of the view with the center of the box.
    public final int calculateDtToFit(
            int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // The result is box centre minus view centre, and snapPreference is ignored. Example: box
        // 0..300 and view 400..500 give 150 - 450 = -300, which moves the view's centre to 150.
        return (((boxEnd - boxStart) / 2) + boxStart)
                - (((viewEnd - viewStart) / 2) + viewStart);
    }

    protected final int calculateTimeForScrolling(int dx) {
        // Even very short scrolls take at least 100 ms.
        return Math.max(super.calculateTimeForScrolling(dx), 100);
    }

    public final PointF computeScrollVector(int targetPosition) {
        return owner.computeScrollVectorForPosition(targetPosition);
    }
}
