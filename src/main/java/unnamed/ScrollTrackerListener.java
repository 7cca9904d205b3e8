/*
 * Feeds each recycler scroll delta into the tracker, so its stored offset and its bounds listeners
 * follow the list.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class ScrollTrackerListener extends BaseScrollListener
{
    final StartPageScrollTracker tracker;

    ScrollTrackerListener(StartPageScrollTracker tracker)
    {
        this.tracker = tracker;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        tracker.updateScrollOffset(dx, dy);
    }
}
