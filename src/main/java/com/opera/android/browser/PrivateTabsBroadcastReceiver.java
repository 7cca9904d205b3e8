package com.opera.android.browser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.AppContext;
import unnamed.BrowsingMode;
import unnamed.PrivateTabsNotifier;
import unnamed.Tab;
import unnamed.TabManager;

/**
 * Handles the close-all-private-tabs action from the private tabs notification.
 */
public class PrivateTabsBroadcastReceiver extends BroadcastReceiver {
    public static Intent createCloseAllTabsIntent(Context context) {
        Intent intent = new Intent(context, PrivateTabsBroadcastReceiver.class);
        intent.setAction("com.opera.android.ACTION_CLOSE_ALL_PRIVATE_TABS");
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), "com.opera.android.ACTION_CLOSE_ALL_PRIVATE_TABS")) {
            // The notification is cancelled even when no private tabs are left.
            PrivateTabsNotifier.cancelNotification(context);
            TabManager tabManager = AppContext.getTabManager();
            if (tabManager.getPrivateTabCount() != 0) {
                // Move away from a private tab before the private tabs are closed.
                if (tabManager.activeTab != null) {
                    if (tabManager.activeTab.getMode() == BrowsingMode.Private) {
                        // Normal tabs come first in the list, so normalCount - 1 is the last
                        // normal tab; with no normal tabs that index is -1.
                        tabManager.activate(tabManager.tabs.get(tabManager.getNormalTabCount() - 1));
                    }
                } else if (tabManager.pendingActiveTab == null) {
                    // With no active and no pending tab, nothing is closed or persisted.
                    return;
                } else {
                    if (tabManager.pendingActiveTab.getMode() == BrowsingMode.Private) {
                        tabManager.pendingActiveTab = tabManager.tabs.get(tabManager.getNormalTabCount() - 1);
                    }
                }
                Tab tabToForeground = null;
                // Private tabs sit after the normal ones, so index normalCount is always the first
                // remaining private tab.
                while (tabManager.getPrivateTabCount() > 0) {
                    tabToForeground = tabManager.tabs.get(tabManager.getNormalTabCount());
                    tabManager.close(tabToForeground);
                }
                // finishClose runs once, for the last tab closed.
                if (tabToForeground != null) {
                    tabManager.finishClose(tabToForeground);
                }
                tabManager.persist();
            }
        }
    }
}
