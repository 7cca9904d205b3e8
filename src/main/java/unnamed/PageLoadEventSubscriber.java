/*
 * Subscribes to tab, page and session events, and each handler takes no action on them.
 */
package unnamed;

public final class PageLoadEventSubscriber {
    @Subscribe
    public final void onTabEvent(TimedCount timedCount) {
    }

    @Subscribe
    public final void onPageEvent(BooleanTabEvent booleanTabEvent) {
    }

    @Subscribe
    public final void onSessionEvent(IndexedTimestamp indexedTimestamp) {
    }
}
