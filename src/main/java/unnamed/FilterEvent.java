package unnamed;

/**
 * Snapshot of the navigation event, with tab state captured when built.
 */
class FilterEvent {
    public final int tabId;
    public final boolean silent;
    public final OpenSource openSource;
    public final FilterSnapshot snapshot;

    FilterEvent(NavigationEvent2 event) {
        this.tabId = event.tabId;
        this.silent = event.silent;
        this.openSource = event.openSource;
        // The tab state is read at construction, not at handling.
        this.snapshot = new FilterSnapshot(event.tab);
    }
}
