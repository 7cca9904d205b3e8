/*
 * Event-bus subscriber registered by CrashContext.init that mirrors tab activity into
 * CrashContext. It records the active tab's URL and page mode and per-tab titles keyed by
 * hashCode, and removes a tab's entry on close.
 */
package unnamed;

final class TabEventListener {
    TabEventListener() {
    }

    private static String getTabTitle(final Tab tab) {
        // Private tabs are recorded as "<private tab>" instead of their URL.
        return tab.getBrowsingMode() == BrowsingMode.Private ? "<private tab>" : tab.getUrl();
    }

    @Subscribe
    public final void onTabActivated(TabActivatedEvent e) {
        CrashContext.setTabName(getTabTitle(e.tab));
        CrashContext.setSession(e.tab.getPageMode());
    }

    @Subscribe
    public final void onTabSelected(NavigationEvent2 e) {
        if (e.tab.isActive()) {
            CrashContext.setSession(e.tab.getPageMode());
        }
    }

    @Subscribe
    public final void onTabClosed(TabClosedEvent e) {
        // Uses the same hashCode key under which onTabTitleChanged stored the title.
        CrashContext.removeTab(e.tab.hashCode());
    }

    @Subscribe
    public final void onTabTitleChanged(TitleEvent e) {
        String title = getTabTitle(e.tab);
        CrashContext.recordTabTitle(e.tab.hashCode(), title);
        if (e.tab.isActive()) {
            CrashContext.setTabName(title);
        }
    }
}
