/*
 * Listens on the event bus for user changes and sync status changes. Both handlers set the
 * watcher's active flag to true only when an account is present and news sync is on.
 */
package unnamed;

final class ConnectionEventHandler {
    final ConnectionWatcher monitor;

    ConnectionEventHandler(ConnectionWatcher monitor) {
        this.monitor = monitor;
    }

    @Subscribe
    public final void onUserChanged(SourceEvent sourceEvent) {
        boolean useNews = monitor.hasAccount && FeedUtils.isSyncNewsActive();
        // Nothing happens when the flag is unchanged. A change clears the manager's status, then
        // starts or stops the refresh cycle.
        if (useNews != monitor.active) {
            monitor.active = useNews;
            monitor.syncManager.clearStatus();
            monitor.syncIfActive();
        }
    }

    @Subscribe
    public final void onLoginChanged(SyncStatusChangedEvent event) {
        boolean syncWeather = monitor.hasAccount && FeedUtils.isSyncNewsActive();
        if (syncWeather != monitor.active) {
            monitor.active = syncWeather;
            monitor.syncManager.clearStatus();
            monitor.syncIfActive();
        }
    }
}
