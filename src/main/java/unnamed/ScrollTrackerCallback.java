/*
 * Scroll-idle callback that the scroll tracker adds to its recycler view's own listener list when
 * it is constructed.
 */
package unnamed;

final class ScrollTrackerCallback implements StartPageFlingListener
{
    final StartPageScrollTracker tracker;

    ScrollTrackerCallback(StartPageScrollTracker tracker)
    {
        this.tracker = tracker;
    }

    @Override
    public final void onScrollIdle()
    {
        for (Object boundsChangeListener : tracker.listeners)
        {
        }
    }
}
