/*
 * Keeps the tab bar in step with tab events from the bus. Every subscriber except the tab-count
 * and sync-status ones returns at once while ignoreEvents is set. onTabsClosed does its work later
 * on the bar's queue and, depending on the close type and the shown mode, either closes every
 * private tab and leaves private mode, or closes all normal tabs but one kept tab, animating the
 * others out. Both bulk paths then update the bar's lists and views themselves, since the per-tab
 * handlers skip the events raised meanwhile, and refresh descriptions and buttons once at the end.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.opera.android.TabBar;
import com.opera.android.TabBar$Container;

import java.util.ListIterator;

public final class TabBarEventHandler {
    // Set while tabs are closed in bulk so the resulting tab events are ignored
    boolean ignoreEvents;
    final TabBar tabBar;

    private TabBarEventHandler(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    public TabBarEventHandler(TabBar tabBar, byte b) {
        this(tabBar);
    }

    @Subscribe
    public final void onTabsClosed(final TabsClosedEvent event) {
        // Runs later through post, so the bar's mode and tab lists are read when the work runs,
        // not when the event arrives.
        tabBar.post(new Runnable() {
            @Override
            public final void run() {
                boolean privateMode = TabBar.isShowingPrivate(tabBar);
                // Only PRIMARY while private tabs are shown takes this path; every other case
                // works on the normal tabs.
                if (privateMode && event.value == TabsCloseType.PRIMARY) {
                    // Close every private tab: the mode button first switches back to the normal tabs
                    tabBar.onClick(tabBar.closedTabsButton);
                    ignoreEvents = true;
                    // Closes happen with events ignored, so removeTab never runs for them; that is
                    // why the private lists are cleared by hand afterwards.
                    for (Object tab : TabBar.getPrivateTabs(tabBar)) {
                        TabBar.getTabController(tabBar).closeTab((Tab) tab);
                    }
                    ignoreEvents = false;
                    TabBar.getPrivateTabs(tabBar).clear();
                    TabBar.getPrivateClosedTabs(tabBar).clear();
                    tabBar.closedTabsButton.setVisibility(View.GONE);
                    tabBar.setPrivateMode(false);
                } else {
                    // With one normal tab, SECONDARY would keep that tab, so only descriptions
                    // refresh; otherwise in normal mode the tab is closed with events on, letting
                    // onTabClosed remove it from the bar.
                    if (TabBar.getNormalTabs(tabBar).size() == 1) {
                        if (event.value == TabsCloseType.SECONDARY) {
                            updateTabs(TabBar.isShowingPrivate(tabBar));
                            return;
                        }
                        if (!privateMode) {
                            TabBar.getTabController(tabBar).closeTab(TabBar.getNormalTabs(tabBar).get(0));
                            updateTabs(TabBar.isShowingPrivate(tabBar));
                            return;
                        }
                    }
                    ignoreEvents = true;
                    closeTabs: {
                        try {
                            // The tab that stays open after all others are closed
                            Tab keptTab;
                            // PRIMARY keeps a fresh default tab placed first; SECONDARY keeps the
                            // selected tab, which may be null. Any other type leaves the block
                            // having closed nothing, yet the finally block still clears
                            // ignoreEvents and the descriptions still refresh.
                            if (event.value == TabsCloseType.PRIMARY) {
                                keptTab = TabBar.getTabController(tabBar).createTab(BrowsingMode.Default, null);
                                TabBar.getNormalTabs(tabBar).add(0, keptTab);
                            } else if (event.value == TabsCloseType.SECONDARY) {
                                keptTab = TabBar.getSelectedTab(tabBar);
                            } else {
                                break closeTabs;
                            }
                            TabBar$Container container = TabBar.getContainer(tabBar);
                            // When the container is not on screen, its views are dropped and only
                            // the kept tab is added back, instead of being animated.
                            if (!container.isShown()) {
                                container.removeAllViews();
                                if (keptTab != null) {
                                    container.addTab(keptTab, 0);
                                }
                            }
                            container.clearRemovingViews();
                            // Stays true only when no current view holds the kept tab, as with a
                            // newly created PRIMARY tab, which is then added below.
                            boolean insertKeptTab = keptTab != null;
                            // Walks a copy of items, so the loop is not affected if the container
                            // changes its list as removals start.
                            for (View view : new java.util.ArrayList<View>(container.items)) {
                                if (TabBar$Container.getTab(view) == keptTab) {
                                    insertKeptTab = false;
                                    continue;
                                }
                                // Each other view animates out from its current width, with
                                // fill-before so the animation starts from its first frame, and is
                                // tracked in removingViews.
                                AnimationSet animation = container.createRemoveAnimation(view, view.getWidth(), null);
                                animation.setFillBefore(true);
                                view.startAnimation(animation);
                                container.removingViews.add(view);
                            }
                            if (insertKeptTab) {
                                // The kept tab grows in at once, at most as wide as a tab may be.
                                container.addTabAnimated(keptTab, 0, 0, container.maxTabWidth);
                            }
                            if (keptTab != null) {
                                // Brought to front so the kept tab draws above the views animating
                                // out.
                                container.bringChildToFront(container.findTabView(keptTab));
                            }
                            // Removing through the iterator avoids
                            // ConcurrentModificationException; closed tabs are also dropped from
                            // normalClosedTabs.
                            ListIterator<Tab> iterator = TabBar.getNormalTabs(tabBar).listIterator();
                            while (iterator.hasNext()) {
                                Tab tab = iterator.next();
                                if (tab != keptTab) {
                                    TabBar.getTabController(tabBar).closeTab(tab);
                                    tabBar.normalClosedTabs.remove(tab);
                                    iterator.remove();
                                }
                            }
                            // The kept tab becomes selected; when it is null (SECONDARY with
                            // nothing selected), no tab is highlighted.
                            TabBar.assignSelectedTab(tabBar, keptTab);
                            if (TabBar.getSelectedTab(tabBar) != null) {
                                TabBar.getContainer(tabBar).setTabSelected(TabBar.getSelectedTab(tabBar), true);
                            }
                        } finally {
                            ignoreEvents = false;
                        }
                    }
                }
                updateTabs(TabBar.isShowingPrivate(tabBar));
            }
        });
    }

    /** The tab bar's buttons and descriptions follow the tabs left (of the shown mode). */
    private void updateTabs(boolean privateMode) {
        TabBar.updateDescriptions(tabBar, privateMode);
        TabBar.refreshContainerDescription(tabBar);
        TabBar.refreshNewTabButton(tabBar);
    }

    @Subscribe
    public final void onTabActivated(TabActivatedEvent stateEvent) {
        if (!this.ignoreEvents) {
            boolean isPrivate = TabBar.isPrivate(stateEvent.tab);
            DelayedUpdater updater = this.tabBar.badgeAnimator;
            // Any pending badge blink is cancelled when a tab becomes active.
            updater.tabBar.removeCallbacks(updater);
            // The private tab button is shown only while private tabs exist.
            TabBar.getPrivateTabButton(this.tabBar).setVisibility(TabBar.getPrivateTabs(this.tabBar).isEmpty() ? View.GONE : View.VISIBLE);
            // A tab from the mode not on display switches the bar to its mode and focuses its view
            // before selection.
            if (isPrivate != TabBar.isShowingPrivate(this.tabBar)) {
                this.tabBar.setPrivateMode(isPrivate);
                TabBar.getContainer(this.tabBar).focusTab(stateEvent.tab);
            }
            TabBar.selectTab(this.tabBar, stateEvent.tab);
        }
    }

    @Subscribe
    public final void onTabAdded(TabAddedEvent tabAddedEvent) {
        if (!this.ignoreEvents) {
            // The tab goes after the one before it in the tab manager's order.
            java.util.List<Tab> tabs = AppContext.getTabManager().tabs;
            // Example: with tabs [a, b, c] and c added, the index is 2, so c goes after b; an
            // index of 0, or -1 when the tab is missing from the list, passes null.
            int index = tabs.indexOf(tabAddedEvent.tab);
            TabBar.insertTab(this.tabBar, tabAddedEvent.tab, index > 0 ? tabs.get(index - 1) : null);
        }
    }

    @Subscribe
    public final void onTabCountChanged(TabCountChangedEvent tabCountChangedEvent) {
        // The new-tab view is selected while the count is below 99: 98 selects it, 99 does not.
        this.tabBar.findViewById(R.id.tab_new).setSelected(tabCountChangedEvent.count < 99);
        TabBar.refreshNewTabButton(this.tabBar);
    }

    @Subscribe
    public final void onTabClosed(TabClosedEvent tabClosedEvent) {
        if (!this.ignoreEvents) {
            TabBar.removeTab(this.tabBar, tabClosedEvent.tab);
        }
    }

    @Subscribe
    public final void onUrlChanged(UrlEvent urlEvent) {
        if (!this.ignoreEvents) {
            TabBar.getContainer(this.tabBar).updateTabTitle(urlEvent.tab);
        }
    }

    @Subscribe
    public final void onTitleChanged(TitleEvent titleEvent) {
        if (!this.ignoreEvents) {
            TabBar$Container container = TabBar.getContainer(this.tabBar);
            Tab tab = titleEvent.tab;
            String title = titleEvent.title;
            // Only tabs of the mode on display get a title, and only while their title view is
            // empty; the color depends on whether the tab is selected.
            if (TabBar.isPrivate(tab) == TabBar.isShowingPrivate(container.tabBar)) {
                TextView view = (TextView) container.findTabView(tab).findViewById(R.id.tab_title);
                if (TextUtils.isEmpty(view.getText())) {
                    int color = container.getTabColor(tab == TabBar.getSelectedTab(container.tabBar));
                    view.setText(title);
                    view.setTextColor(color);
                }
            }
        }
    }

    @Subscribe
    public final void onRefresh(SyncStatusChangedEvent valueHolder3) {
        // Runs even while ignoreEvents is set.
        TabBar.refreshNewTabButton(this.tabBar);
        TabBar.refreshContainerDescription(this.tabBar);
    }
}
