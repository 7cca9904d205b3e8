/*
 * Runnable posted by TabBar.onLayout after the bar's width changes; it scrolls the selected tab's
 * view into view, and does nothing when no tab is selected.
 */
package com.opera.android;

final class TabBar$2 implements Runnable {
    final TabBar tabBar;

    TabBar$2(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public final void run() {
        if (TabBar.getSelectedTab(this.tabBar) != null) {
            TabBar$Container container = TabBar.getContainer(this.tabBar);
            container.scrollIntoView(container.findTabView(TabBar.getSelectedTab(this.tabBar)));
        }
    }
}
