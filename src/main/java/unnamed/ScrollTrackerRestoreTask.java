/*
 * Posted to run later on the recycler view; it resyncs the tracked offsets and notifies bounds
 * listeners.
 */
package unnamed;

final class ScrollTrackerRestoreTask implements Runnable
{
    final StartPageScrollTracker tracker;

    ScrollTrackerRestoreTask(StartPageScrollTracker tracker)
    {
        this.tracker = tracker;
    }

    @Override
    public final void run()
    {
        if (tracker.recyclerView.computeHorizontalScrollOffset() == 0)
        {
            tracker.updateScrollOffset(-tracker.scrollOffsetX, 0);
        }
        if (tracker.recyclerView.computeVerticalScrollOffset() == 0)
        {
            tracker.updateScrollOffset(0, -tracker.scrollOffsetY);
        }
        // A zero delta changes nothing while the list is scrolled, but it still makes listeners
        // receive the current bounds.
        tracker.updateScrollOffset(0, 0);
    }
}
