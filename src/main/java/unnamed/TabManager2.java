package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the browser's open tabs in their order and which one is active, and tells the tab
 * listeners when tabs are added, removed or moved; on the EventBus it posts TabAddedEvent,
 * TabClosedEvent and, after each of them, TabCountChangedEvent, and TabActivatedEvent and
 * TabSelectedEvent when a tab becomes the active one (subscribers wait for either name). The tabs
 * themselves are made by the tab container (the browser's tab view), set in {@link #container}.
 * The tab bar asks the manager itself for its tabs' operations.
 */
public class TabManager2 implements TabManager, TabContainerCallbacks, TabStore {
    public final List<Tab> tabs = new ArrayList<>();
    /** The active tab, or null while there is none. */
    public Tab currentTab;
    /** Same as currentTab, for callers that read it under this name. */
    public Tab activeTab;
    /** The tab that was active before the browser went to the background. */
    public Tab lastTab;
    /** A tab that session saving leaves out. */
    public Tab excludedTab;
    public TabContainerCallbacks container;
    public boolean sessionEnabled;
    /** The tabs' thumbnails and the saving of their state. */
    public final TabCallback tabCallback = new TabCallback();
    /** The saved session of the tabs, used while sessionEnabled. */
    public SessionRestore session = new SessionRestore();
    private final List<TabListener> listeners = new ArrayList<>();

    @Override
    public final void addListener(TabListener tabListener) {
        if (!listeners.contains(tabListener)) {
            listeners.add(tabListener);
        }
    }

    public final void addTabListener(TabListener tabListener) {
        addListener(tabListener);
    }

    @Override
    public final void removeListener(TabListener tabListener) {
        listeners.remove(tabListener);
    }

    @Override
    public final int getCount() {
        return tabs.size();
    }

    public final int getTabCount() {
        return tabs.size();
    }

    /** The number of tabs in the given browsing mode. */
    public final int getCount(BrowsingMode mode) {
        int count = 0;
        for (Tab tab : tabs) {
            if (tab.getBrowsingMode() == mode) {
                count++;
            }
        }
        return count;
    }

    @Override
    public final List<Tab> getTabs() {
        return Collections.unmodifiableList(tabs);
    }

    public final List<Tab> allTabs() {
        return new ArrayList<>(tabs);
    }

    @Override
    public final Tab getActiveTab() {
        return currentTab;
    }

    public final Tab currentTab() {
        return currentTab;
    }

    /**
     * Makes a tab through the container and puts it right after its opener (at the end of its
     * browsing mode's tabs when it has none of that mode): the default tabs come first, then the
     * private ones, the order that the tab gallery reads. A tab opened in the foreground becomes
     * the active one. A URL given is loaded in it.
     */
    @Override
    public final Tab createTab(BrowsingMode mode, Tab opener, boolean foreground, String url,
            OpenSource source, String title) {
        Tab tab = container.createTab(mode, opener);
        int index = opener == null || opener.getBrowsingMode() != mode ? -1 : tabs.indexOf(opener);
        addTab(tab, index >= 0 ? index + 1 : mode == BrowsingMode.Default ? getCount(BrowsingMode.Default) : tabs.size());
        if (foreground || currentTab == null) {
            activateTab(tab);
        }
        if (url != null) {
            tab.openUrl(url, title, source);
        }
        return tab;
    }

    /** The tab bar's and the tab gallery's new tab (of the given mode): opened in the foreground on the start page. */
    @Override
    public final Tab createTab(BrowsingMode mode, Tab opener) {
        return createTab(mode, opener, true, "operaui://startpage", OpenSource.UiLink, null);
    }

    /** The tab bar's long press on its new tab button: the manager has nothing more to offer. */
    @Override
    public final void onTabViewChanged(View view, int count) {
    }

    /**
     * Puts back the tabs of a saved set after the open default ones (before any private one), in
     * their saved order; the one that was active when the set was saved becomes active.
     */
    public final void restoreTabs(TabSetState state) {
        int first = getCount(BrowsingMode.Default);
        for (TabState2 saved : state.tabs) {
            addTab(new TabImpl(BrowsingMode.Default, saved, tabCallback), getCount(BrowsingMode.Default));
        }
        int active = first + state.activeIndex;
        if (active < tabs.size()) {
            activateTab(tabs.get(active));
        }
    }

    /** Adds a tab made elsewhere at the given place in the order. */
    public final void addTab(Tab tab, int index) {
        tabs.add(index, tab);
        // (The listeners take an added tab, with its place, in onTabMoved; see TabListener.)
        for (TabListener listener : new ArrayList<>(listeners)) {
            listener.onTabMoved(tab, index, true);
        }
        EventBus.post(new TabAddedEvent(tab, index));
        postCount();
    }

    private void postCount() {
        int pinned = 0;
        for (Tab tab : tabs) {
            if (tab.isPinned()) {
                pinned++;
            }
        }
        EventBus.post(new TabCountChangedEvent(getCount(BrowsingMode.Default), getCount(BrowsingMode.Private), pinned));
    }

    /**
     * Takes a tab out. When it was the active one, the tab before it becomes active (the one
     * after it when it was first), in the same browsing mode where there is one.
     */
    @Override
    public final void removeTab(Tab tab) {
        int index = tabs.indexOf(tab);
        if (index < 0) {
            return;
        }
        tabs.remove(index);
        if (tab == currentTab) {
            Tab next = findReplacement(tab.getBrowsingMode(), index);
            setCurrent(null);
            if (next != null) {
                activateTab(next);
            }
        }
        if (tab == lastTab) {
            lastTab = null;
        }
        // (The listeners take a tab taken out in onTabAdded; see TabListener.)
        for (TabListener listener : new ArrayList<>(listeners)) {
            listener.onTabAdded(tab);
        }
        EventBus.post(new TabClosedEvent(tab));
        postCount();
    }

    private Tab findReplacement(BrowsingMode mode, int removedIndex) {
        Tab sameMode = null;
        Tab any = null;
        for (int i = removedIndex - 1; i >= 0 && sameMode == null; i--) {
            if (tabs.get(i).getBrowsingMode() == mode) {
                sameMode = tabs.get(i);
            }
        }
        for (int i = removedIndex; i < tabs.size() && sameMode == null; i++) {
            if (tabs.get(i).getBrowsingMode() == mode) {
                sameMode = tabs.get(i);
            }
        }
        if (!tabs.isEmpty()) {
            any = tabs.get(Math.min(Math.max(removedIndex - 1, 0), tabs.size() - 1));
        }
        return sameMode != null ? sameMode : any;
    }

    /**
     * Closes the tab. A closed page (of a normal tab) becomes the first of the recently closed
     * tabs, that the browser's menus offer to open again.
     */
    public final void closeTab(Tab tab) {
        removeTab(tab);
        if (tab.getBrowsingMode() != BrowsingMode.Private && !TextUtils.isEmpty(tab.getUrl())) {
            ClosedTabsStore.ensureInstance();
            ClosedTabsStore.instance.tabs.push(new ClosedTab(tab.getTitle(), tab.getUrl()));
            ClosedTabsStore.instance.saveTabs();
        }
        // The container lets go of the tab's views (it may still show them: the last tab).
        if (container != null) {
            container.closeTab(tab);
        }
        tab.close();
    }

    /**
     * The tab gallery's "close all tabs": as when the last tab closes elsewhere, a new one opens
     * on the start page; it opens first, so the gallery never is without tabs, then every other
     * tab is closed.
     */
    @Override
    public final void clearTabs() {
        Tab fresh = createTab(BrowsingMode.Default, null, true, "operaui://startpage", OpenSource.UiLink, null);
        for (Tab tab : new ArrayList<>(tabs)) {
            if (tab != fresh) {
                closeTab(tab);
            }
        }
    }

    /** Makes the tab the active one: the one shown before is hidden and this one is shown. */
    @Override
    public final void activateTab(Tab tab) {
        // Null (the browser fragment goes away) hides the active tab and leaves none active.
        if (tab == currentTab || (tab != null && !tabs.contains(tab))) {
            return;
        }
        Tab previous = currentTab;
        if (previous != null) {
            previous.setActive(false);
            previous.hide();
        }
        setCurrent(tab);
        if (tab == null) {
            return;
        }
        tab.setActive(true);
        tab.show();
        if (container != null) {
            container.activateTab(tab);
        }
        EventBus.post(new TabActivatedEvent(tab));
        EventBus.post(new TabSelectedEvent(tab));
    }

    public final void selectTab(Tab tab) {
        activateTab(tab);
    }

    public final void activate(Tab tab) {
        activateTab(tab);
    }

    private void setCurrent(Tab tab) {
        currentTab = tab;
        activeTab = tab;
    }

    /** Moves the tab one place towards the end (forward) or the start of the order. */
    @Override
    public final void moveTab(Tab tab, boolean forward) {
        int index = tabs.indexOf(tab);
        int target = forward ? index + 1 : index - 1;
        if (index < 0 || target < 0 || target >= tabs.size()) {
            return;
        }
        Tab other = tabs.get(target);
        Collections.swap(tabs, index, target);
        for (TabListener listener : new ArrayList<>(listeners)) {
            listener.onTabSwapped(tab, other);
        }
    }
}
