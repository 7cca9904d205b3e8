/*
 * Closes all private tabs when it receives the close-all action, which createCloseAllTabsIntent
 * builds as an explicit intent addressed to this receiver. It first cancels the private-tabs
 * notification. If a private tab is active, it then activates the last normal tab in list order.
 * Finally it closes the private tabs, iterating a copy of the list, and saves tab state.
 */
package com.opera.android.browser;

import java.util.ArrayList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import unnamed.AppContext;
import unnamed.BrowsingMode;
import unnamed.PrivateTabsNotifier;
import unnamed.Tab;
import unnamed.TabManager2;

public class PrivateTabsBroadcastReceiver extends BroadcastReceiver {
    public static Intent createCloseAllTabsIntent(Context context) {
        Intent intent = new Intent(context, PrivateTabsBroadcastReceiver.class);
        intent.setAction("com.opera.android.ACTION_CLOSE_ALL_PRIVATE_TABS");
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; TextUtils.equals also handles a null action.
        if (TextUtils.equals(intent.getAction(), "com.opera.android.ACTION_CLOSE_ALL_PRIVATE_TABS")) {
            PrivateTabsNotifier.cancelNotification(context);
            TabManager2 tabManager = AppContext.getTabManager();
            // With no private tabs open, only the notification is cancelled.
            if (tabManager.getCount(BrowsingMode.Private) != 0) {
                Tab active = tabManager.getActiveTab();
                // With no active tab, nothing is closed or persisted.
                if (active == null) {
                    return;
                }
                // Move away from a private tab before the private tabs are closed: to the last
                // normal tab, if there is one.
                if (active.getBrowsingMode() == BrowsingMode.Private) {
                    Tab lastNormal = null;
                    // Each normal tab overwrites the previous one, so the last in list order wins;
                    // e.g. tabs N1, P1, N2, P2 give N2.
                    for (Tab tab : tabManager.tabs) {
                        if (tab.getBrowsingMode() != BrowsingMode.Private) {
                            lastNormal = tab;
                        }
                    }
                    // If every tab is private, no other tab is activated first.
                    if (lastNormal != null) {
                        tabManager.activateTab(lastNormal);
                    }
                }
                // Iterates over a copy, so closing tabs cannot disturb the loop over the live
                // list.
                for (Tab tab : new ArrayList<>(tabManager.tabs)) {
                    if (tab.getBrowsingMode() == BrowsingMode.Private) {
                        tabManager.closeTab(tab);
                    }
                }
                // Saves once, after all the closes, rather than once per tab.
                tabManager.tabCallback.save(false);
            }
        }
    }
}
