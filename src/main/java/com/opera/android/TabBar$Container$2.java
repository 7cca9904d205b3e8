/*
 * End action of a tab's removal animation, built in TabBar.removeTab with the tab of the last
 * other view; it posts a TabBarChangedEvent only when that tab exists and is active.
 */
package com.opera.android;

import unnamed.EventBus;
import unnamed.Tab;
import unnamed.TabBarChangedEvent;

final class TabBar$Container$2 implements Runnable {
    final Tab tab;
    final TabBar$Container container;

    TabBar$Container$2(TabBar$Container tabBar$Container, Tab tab) {
        this.container = tabBar$Container;
        this.tab = tab;
    }

    @Override
    public final void run() {
        if (this.tab != null && this.tab.isActive()) {
            EventBus.post(new TabBarChangedEvent());
        }
    }
}
