package unnamed;

/**
 * Posted when a tab shows another browser view; the view is the tab's page, so the tab itself
 * answers for it (loading, history, page mode).
 */
public final class BrowserViewChangedEvent {
    public final Tab tab;
    public final Tab browserView;

    public BrowserViewChangedEvent(Tab tab, Tab browserView) {
        this.tab = tab;
        this.browserView = browserView;
    }
}
