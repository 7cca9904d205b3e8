/*
 * Posted after scrollToPosition when the layout manager has no offset support; scrolls the list by
 * the offset toward its top.
 */
package unnamed;

final class ScrollTrackerScrollByTask implements Runnable
{
    final StartPageScrollTracker outer;
    final int offset;

    ScrollTrackerScrollByTask(StartPageScrollTracker outer, int offset)
    {
        this.outer = outer;
        this.offset = offset;
    }

    @Override
    public final void run()
    {
        outer.recyclerView.scrollBy(0, -offset);
    }
}
