package unnamed;

/**
 * Prepares the controller, starts its load, then posts an event and tracks a read-more.
 */
public final class LoadMoreRunnable implements Runnable {
    final CacheRegistry registry;
    final RefreshController controller;
    final ValueConsumer callback;

    public LoadMoreRunnable(CacheRegistry registry, RefreshController controller, ValueConsumer callback) {
        this.registry = registry;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // loadMore clears the scheduled refresh (and the page count when paging) and then loads
        // the older items.
        this.controller.loadMore(this.callback);
        EventBus.post(new SimpleBase());
        AnalyticsTracker.getInstance().track(TrackedFeature.DISCOVER_READ_MORE);
    }
}
