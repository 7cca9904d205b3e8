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
        this.tabId = event.tab.getId();
        // Navigations that the user did not start are not reported as page opens.
        this.silent = !event.userInitiated;
        this.openSource = event.source;
        // The tab state is read at construction, not at handling.
        this.snapshot = new FilterSnapshot(event.tab);
    }
}
