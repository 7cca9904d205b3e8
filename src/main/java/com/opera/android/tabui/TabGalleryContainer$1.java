/*
 * Runs once for each showing, after show posts it, to get the gallery controller ready. It
 * consumes hidePending, so if a back press has already cleared that flag, the run does nothing.
 * When the controller is idle, it redoes the layout, sets state 1 with the release and exit flags
 * off, scrolls to the selected tab and takes the private flag from that tab's mode. It then queues
 * AddTabsTask under the tab list's write lock and refreshes the thumbnails.
 */
package com.opera.android.tabui;

import unnamed.AddTabsTask;
import unnamed.BrowsingMode;
import unnamed.TabGalleryController2;
import unnamed.TabList;
import unnamed.UiThreads;

public final class TabGalleryContainer$1 implements Runnable {
    final TabGalleryContainer container;

    public TabGalleryContainer$1(TabGalleryContainer container) {
        this.container = container;
    }

    @Override public final void run() {
        if(container.hidePending) {
            container.hidePending = false;
            if(container.controller.isIdle()) {
                TabGalleryController2 c = container.controller;
                c.layoutChanged();
                // State 1 is the value the second runnable posted by show checks before it calls
                // showGallery.
                c.state = 1;
                c.isPendingRelease = false;
                c.isExiting = false;
                int index = c.tabStack.indexOfTab(c.tabStack.getSelectedTab());
                c.isPrivate = c.tabStack.getSelectedTab().getMode() == BrowsingMode.Private;
                c.setScrollPosition(((float)c.getOffsetForIndex(index)));
                TabList tabList = c.thumbnailManager;
                UiThreads.init();
                tabList.runWriteLocked(new AddTabsTask(tabList, TabGalleryController2.getTabStack(tabList.host).getPlaceholderIndex(), TabGalleryController2.getTabStack(tabList.host).tabModel.tabs.iterator()));
                tabList.refreshTabs(true);
            }
        }
    }
}
