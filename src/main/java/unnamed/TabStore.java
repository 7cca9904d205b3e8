package unnamed;

/**
 * Creates, selects, removes and clears tabs.
 */
public interface TabStore {
    Tab createTab(BrowsingMode mode, Tab parent);
    void selectTab(Tab tab);
    void removeTab(Tab tab);
    void clearTabs();

    /** Removes the tab and closes it. */
    default void closeTab(Tab tab) {
        removeTab(tab);
        tab.close();
    }
}
