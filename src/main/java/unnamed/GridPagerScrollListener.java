/*
 * Records scroll state and offsets in the shared scroller and snaps to a page once scrolling goes
 * idle.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class GridPagerScrollListener extends RecyclerView.OnScrollListener {

    final GridPagerScroller pager;

    GridPagerScrollListener(GridPagerScroller pPager) {
        pager = pPager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        pager.scrollState = newState;
        // 0: idle
        if (newState == 0) {
            // On a 900 px view, a scrollDelta above 300 gives 1 (next page) and one below -300
            // gives -1.
            int velocityX = Math.abs(pager.scrollDelta) > (pager.recyclerView.getWidth() / 3) ? pager.scrollDelta < 0 ? -1 : 1 : 0;
            pager.flingListener.onFling(velocityX, 0);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The first scroll stores the current width.
        pager.lastWidth = pager.lastWidth == 0 ? pager.recyclerView.getWidth() : pager.lastWidth;

        // After a drag start or a width change, scrollX is rebased to the current page and the
        // delta cleared before this dx is added.
        if (pager.settling || pager.lastWidth != pager.recyclerView.getWidth()) {
            pager.lastWidth = pager.recyclerView.getWidth();
            pager.scrollX = pager.computeScrollTarget();
            pager.scrollDelta = 0;
            pager.settling = false;
        }

        pager.scrollX += dx;
        pager.scrollDelta += dx;
    }
}
