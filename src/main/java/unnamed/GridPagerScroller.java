/*
 * Holds the paging state that the fling and scroll listeners share. attach wires both listeners
 * into the recycler view and registers the scroller as its configChangeListener. A page is one
 * view width, so a page's offset is currentPage times the width, and onFling animates scrollX
 * there.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.opera.android.favorites.gridpager.GridPagerRecyclerView;

import java.util.concurrent.TimeUnit;

public final class GridPagerScroller implements DragStartListener {
    final GridPagerFlingListener flingListener;
    final GridPagerRecyclerView recyclerView;
    public PageCallback pageListener;
    /**
     * Horizontal offset kept by summing onScrolled deltas rather than read from the view.
     */
    int scrollX;
    int scrollState;
    /**
     * Distance scrolled since the last settle or rebase; its sign gives the direction.
     */
    int scrollDelta;
    /**
     * 300 ms.
     */
    static final int animDuration = (int) TimeUnit.MILLISECONDS.toMillis(300);
    int lastWidth;
    int pageCount;
    public int currentPage;
    public int settledPage;
    public ValueAnimator animator;
    /**
     * Set when a drag starts, so the next onScrolled rebases scrollX to the current page.
     */
    boolean settling;

    private GridPagerScroller(GridPagerRecyclerView pRecycler) {
        recyclerView = pRecycler;

        flingListener = new GridPagerFlingListener(this);

        recyclerView.setOnFlingListener(flingListener);
        recyclerView.addOnScrollListener(new GridPagerScrollListener(this));
        recyclerView.configChangeListener = this;
    }

    public static GridPagerScroller attach(GridPagerRecyclerView recycler) {
        return new GridPagerScroller(recycler);
    }

    @Override
    public final void onDragStarted() {
        settling = true;
    }

    /**
     * A zero velocity keeps the chosen page, unless the view is mid-scroll, when onFling takes a
     * direction from scrollDelta.
     */
    public final boolean setPage(int pPage) {
        if (pPage < pageCount && pPage >= 0) { // validate
            currentPage = pPage;
            flingListener.onFling(0, 0);
            return true;
        }

        return false;
    }

    /**
     * Stops a running animation and clamps the page when the count shrinks: current page 4 with a
     * new count of 3 becomes page 2, and scrollX is rebased to it.
     */
    public final void setPageCount(int pPageCount) {
        if (animator != null) {
            animator.cancel();
        }

        scrollDelta = 0;

        if (currentPage >= pPageCount) {
            currentPage = pPageCount - 1;
            scrollX = computeScrollTarget();
        }

        pageCount = pPageCount;
    }

    final int computeScrollTarget() {
        return currentPage * recyclerView.getWidth();
    }

    // Called with the fling direction once the page animation has stopped.
    public final void onScrollStateChanged(int state) {
        // Direction 0 (no page change) reports settledPage; settledPage goes back to 0 on every
        // call.
        if (state == 0 && pageListener != null) {
            pageListener.onPageReleased(settledPage);
        }

        settledPage = 0;
    }
}
