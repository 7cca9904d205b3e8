/*
 * Horizontal linear layout manager whose smooth scrolls use CenterSmoothScroller, so the target
 * item ends up centred; the scroller asks this manager for the scroll direction.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

final class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(Context context) {
        // Orientation 0 is horizontal, and false keeps the layout unreversed.
        super(context, 0, false);
    }

    public final void smoothScrollToPosition(
            RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller scroller = new CenterSmoothScroller(this, recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
