/*
 * Tab collection contract: listener registration, count and list access, the active tab, and
 * creating, removing, activating and moving tabs.
 */
package unnamed;

import java.util.List;

public interface TabManager {
    void addListener(TabListener tabListener);

    void removeListener(TabListener tabListener);

    int getCount();

    List<Tab> getTabs();

    Tab getActiveTab();

    Tab createTab(BrowsingMode mode, Tab tab, boolean flag, String url, OpenSource source, String title);

    void removeTab(Tab tab);

    void activateTab(Tab tab);

    void moveTab(Tab tab, boolean flag);
}
