/*
 * Mirrors the browser's tabs into the native sync session. allTabs tracks every tab by position,
 * syncedTabs the syncable subset in the same relative order, and each change to syncedTabs is made
 * at the same index through NativeSyncManager so the two stay aligned. Bus events carrying a tab
 * refresh, insert or drop its synced entry, while other events throttle full sync updates through
 * the owning AccountState and set the syncActive flag that AccountState.isSyncableTab reads.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.opera.android.sync.NativeSyncManager;
import com.opera.android.sync.SyncedTabData;

import java.util.ArrayList;
import java.util.List;

final class SyncTabsListener implements TabListener {
    final AccountState owner;
    /**
     * Every tab seen, by strip position; the reference used to work out where a synced tab is
     * inserted.
     */
    private final List<Tab> allTabs;
    /**
     * Index i here must match index i in the native tab list; every insert and removal changes
     * both together.
     */
    private final List<Tab> syncedTabs;
    /**
     * Set from NotificationState.visible; while true AccountState.isSyncableTab reports false for
     * non-null tabs.
     */
    public boolean syncActive;

    private SyncTabsListener(AccountState accountState) {
        this.allTabs = new ArrayList();
        this.syncedTabs = new ArrayList();
        this.owner = accountState;
    }

    SyncTabsListener(AccountState accountState, byte b) {
        this(accountState);
    }

    private void removeSyncedTab(int index) {
        this.syncedTabs.remove(index);
        NativeSyncManager.removeTab(index);
    }

    private static boolean isSyncable(Tab tab) {
        // Hidden tabs, private-mode tabs, tabs with an empty URL and URLs rejected by the UrlUtils
        // check are never synced.
        if (tab.isHidden() || tab.getMode() == BrowsingMode.Private) {
            return false;
        }
        String url = tab.getUrl();
        if (TextUtils.isEmpty(url) || UrlUtils.isOperaUiNotTest(url)) {
            return false;
        }
        return true;
    }

    private static SyncedTabData toSyncedTabData(Tab tab) {
        return new SyncedTabData(tab.getId(), tab.getLastAccessTime(), tab.getTitle(), tab.getUrl(), tab.getOriginalUrl());
    }

    private void addSyncedTab(Tab tab) {
        // Walks left from the tab's position to the nearest earlier synced tab and inserts just
        // after it, or at 0 if there is none. Example: allTabs [A,B,C], syncedTabs [A]; for C, B
        // is not synced, A is at 0, so C goes to index 1. The tab must already be in allTabs,
        // since indexOf -1 would make the insert at -1 throw.
        int insertionTabIndex = this.allTabs.indexOf(tab);
        int insertionIndex = 0;
        while (insertionTabIndex > 0) {
            int prevTabIndex = insertionTabIndex - 1;
            Tab prevTab = this.allTabs.get(prevTabIndex);
            insertionIndex = this.syncedTabs.indexOf(prevTab);
            if (insertionIndex != -1) {
                insertionTabIndex = insertionIndex + 1;
                break;
            }
            insertionTabIndex = prevTabIndex;
        }
        this.syncedTabs.add(insertionTabIndex, tab);
        NativeSyncManager.insertTab(insertionTabIndex, toSyncedTabData(tab));
    }

    private void updateSyncedTab(Tab tab) {
        // Three outcomes: a synced tab that is still syncable is rewritten in place, one that no
        // longer is gets removed, and an unsynced tab that has become syncable is inserted.
        int index = this.syncedTabs.indexOf(tab);
        if (index != -1) {
            if (isSyncable(tab)) {
                NativeSyncManager.updateTab(index, toSyncedTabData(tab));
                return;
            } else {
                removeSyncedTab(index);
                return;
            }
        }
        if (isSyncable(tab)) {
            addSyncedTab(tab);
        }
    }

    /** The restored tabs have settled (posted after a start that restored the session). */
    @Subscribe
    public final void onReset(StartupIntentEvent resetEvent) {
        NativeSyncManager.finishSessionRestore();
    }

    @Subscribe
    public final void onPreferenceChanged(FragmentTransition transition) {
        // Only transitions whose tag is in ignoredTabNames count, and only with no push token and
        // a ready sync. Example: lastSyncTime 0 and uptime 200,000 ms gives 200,000 < 300,000, so
        // nothing happens.
        if (AccountState.ignoredTabNames.contains(transition.tag)) {
            long now = SystemClock.uptimeMillis();
            // At most one update every five minutes
            if (this.owner.syncId == null && AccountState.isReady() && now - this.owner.lastSyncTime >= 300 * 1000) {
                this.owner.lastSyncTime = now;
                this.owner.requestUpdate();
            }
        }
    }

    @Override
    public final void onTabRemoved(Tab tab) {
    }

    @Override
    public final void onTabAdded(Tab tab) {
        // Drops the tab from both lists, and its native entry with it, keeping indices aligned.
        this.allTabs.remove(tab);
        int index = this.syncedTabs.indexOf(tab);
        if (index != -1) {
            removeSyncedTab(index);
        }
    }

    @Override
    public final void onTabSwapped(Tab oldTab, Tab tab) {
    }

    @Override
    public final void onTabMoved(Tab tab, int index, boolean created) {
        // The tab enters allTabs first because addSyncedTab needs it there to find its insertion
        // point.
        this.allTabs.add(index, tab);
        if (isSyncable(tab)) {
            addSyncedTab(tab);
        }
    }

    @Subscribe
    public final void onTabClosed(StateEvent event) {
        int index = this.syncedTabs.indexOf(event.tab);
        // Tabs that are not synced have no native index and are ignored.
        if (index != -1) {
            NativeSyncManager.setActiveTab(index);
        }
    }

    @Subscribe
    public final void onSessionChanged(BooleanTabEvent event) {
        // Same throttle as onPreferenceChanged, but the gap is 3,600,000 ms and the event's
        // enabled flag must be set.
        if (event.enabled) {
            long now = SystemClock.uptimeMillis();
            // At most one update every hour
            if (this.owner.syncId == null && AccountState.isReady() && now - this.owner.lastSyncTime >= 3600 * 1000) {
                this.owner.lastSyncTime = now;
                this.owner.requestUpdate();
            }
        }
    }

    @Subscribe
    public final void onTabNavigated(NavigationEvent2 event) {
        updateSyncedTab(event.tab);
    }

    @Subscribe
    public final void onTabTitleChanged(UrlEvent event) {
        updateSyncedTab(event.tab);
    }

    @Subscribe
    public final void onTabIconChanged(TitleEvent event) {
        updateSyncedTab(event.tab);
    }

    @Subscribe
    public final void onLoginStateChanged(NotificationState event) {
        // The flag is set before posting, so anything reacting to the posted event already sees
        // the new value through isSyncableTab.
        this.syncActive = event.visible;
        EventBus.post(new NonInstantiable2());
    }

    @Subscribe
    public final void onSyncCompleted(SyncStatusChangedEvent event) {
        // Status 1 records the time, which restarts both throttles; outside local mode the token
        // listener is then registered, at most once since registerIdListener checks for an
        // existing one.
        if (event.value == 1) {
            this.owner.lastSyncTime = SystemClock.uptimeMillis();
            if (!this.owner.localMode) {
                this.owner.registerIdListener();
            }
        }
    }
}
