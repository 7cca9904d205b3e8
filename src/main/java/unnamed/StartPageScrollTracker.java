/*
 * Keeps its own scroll offset for a start-page recycler view by summing scroll deltas, and reports
 * every update to weakly held bounds listeners. Offsets never go below 0, and they are reset
 * whenever the view itself reports an offset of 0. It also jumps to positions and exposes the
 * view's size, location and scroll extents.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class StartPageScrollTracker implements ListenerRegistry
{
    final StartPageRecyclerView            recyclerView;
    /**
     * Weak keys let listeners that are no longer referenced elsewhere drop out without
     * removeListener.
     */
    final Set<BoundsChangeListener> listeners = Collections.newSetFromMap(new WeakHashMap());
    int                            scrollOffsetX;
    public int                     scrollOffsetY;
    /** Space kept free above the list, set by the page (StartPageView.setTopOffset). */
    public int                     topOffset;

    public StartPageScrollTracker(StartPageRecyclerView startPageRecyclerView)
    {
        recyclerView = startPageRecyclerView;
        recyclerView.addOnScrollListener(new ScrollTrackerListener(this));
        ScrollTrackerCallback scrollTrackerCallback = new ScrollTrackerCallback(this);
        recyclerView.scrollListeners.add(scrollTrackerCallback);
    }

    public final void restoreScrollOffset()
    {
        recyclerView.post(new ScrollTrackerRestoreTask(this));
    }

    final void updateScrollOffset(int dx, int dy)
    {
        // Snapping to the view's own zero corrects any drift in the summed deltas.
        if (recyclerView.computeHorizontalScrollOffset() == 0)
        {
            dx = -scrollOffsetX;
        }
        if (recyclerView.computeVerticalScrollOffset() == 0)
        {
            dy = -scrollOffsetY;
        }
        int offsetX = scrollOffsetX;
        int offsetY = scrollOffsetY;
        // For example, an offset of 100 and a dy of -150 give max(0, -50) = 0.
        scrollOffsetX = Math.max(0, scrollOffsetX + dx);
        scrollOffsetY = Math.max(0, scrollOffsetY + dy);

        for (BoundsChangeListener listener : listeners)
        {
            // Each listener gets the new offsets first, then the previous ones.
            listener.onBoundsChanged(scrollOffsetX, scrollOffsetY, offsetX, offsetY);
        }
    }

    public final void scrollToPosition(int position, int offset, Runnable runnable)
    {
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
        {
            // Stopping first keeps a running fling from moving the list away from the target.
            recyclerView.stopScroll();
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, offset);
        } else
        {
            recyclerView.scrollToPosition(position);
            if (offset != 0)
            {
                // Without offset support, the offset is applied in a posted scroll after the jump.
                recyclerView.post(new ScrollTrackerScrollByTask(this, offset));
            }
        }
        if (runnable != null)
        {
            // The callback runs 250 milliseconds later, after the jump has had time to settle.
            recyclerView.postDelayed(runnable, 250L);
        }
        // Passing the negated offsets resets both tracked values to 0 and notifies listeners with
        // the old ones.
        updateScrollOffset(-scrollOffsetX, -scrollOffsetY);
    }

    @Override
    public final void addListener(BoundsChangeListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public final void removeListener(BoundsChangeListener listener)
    {
        listeners.remove(listener);
    }

    @Override
    public final boolean isAtTop()
    {
        return recyclerView.computeVerticalScrollOffset() > 0;
    }

    @Override
    public final boolean isAtBottom()
    {
        return recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent() < recyclerView.computeVerticalScrollRange();
    }

    @Override
    public final int getHeight()
    {
        return recyclerView.getHeight();
    }

    @Override
    public final void getLocationOnScreen(int[] arrayOfInt)
    {
        recyclerView.getLocationOnScreen(arrayOfInt);
    }

    @Override
    public final int getScrollY()
    {
        return scrollOffsetY;
    }

    @Override
    public final void smoothScrollBy(int dx, int dy)
    {
        recyclerView.smoothScrollBy(dx, dy);
    }
}
