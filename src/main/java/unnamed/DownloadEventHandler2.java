/*
 * Bridges bus download events to an ItemStateListener. The constructor registers the object on
 * EventBus, and each event for the watched download is routed by its type to onAttached,
 * onDownloadChanged or onRefresh.
 */
package unnamed;

public final class DownloadEventHandler2 {
    private final Download download;
    private final ItemStateListener view;

    public DownloadEventHandler2(Download download, ItemStateListener view) {
        this.download = download;
        this.view = view;
        // Registration happens during construction, so the handler receives events as soon as it
        // exists.
        EventBus.register(this);
    }

    @Subscribe
    public final void onDownloadEvent(DownloadEvent event) {
        // A null download makes the handler accept events for every download; otherwise events for
        // other downloads are dropped.
        if (this.download != null && event.download != this.download) {
            return;
        }
        // The first matching instanceof decides, so an event that has several of these types gets
        // exactly one callback.
        if (event instanceof DownloadRemovedEvent) {
            this.view.onAttached();
        } else if (event instanceof DownloadFinishedEvent) {
            this.view.onRefresh();
        } else if (event instanceof BasicDownloadTask) {
            this.view.onRefresh();
        } else if (event instanceof TaskStartedEvent) {
            this.view.onRefresh();
        } else if (event instanceof DownloadChangedEvent) {
            this.view.onDownloadChanged();
        } else if (event instanceof DownloadEvent2) {
            this.view.onRefresh();
        }
    }
}
