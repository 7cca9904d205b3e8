package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.opera.android.TabBar;
import com.opera.android.TabBar$3;
import com.opera.android.TabBar$Container;

import java.util.ListIterator;

/**
 * Subscribes to tab, URL, title and count events and mirrors them into the tab bar; bulk closes
 * set ignoreEvents so per-tab events fired meanwhile are dropped.
 */
public final class TabBarEventHandler {
    // Set while tabs are closed in bulk so the resulting tab events are ignored
    boolean ignoreEvents;
    final TabBar tabBar;

    private TabBarEventHandler(TabBar tabBar) {
        this.tabBar = tabBar;
    }

    TabBarEventHandler(TabBar tabBar, byte b) {
        this(tabBar);
    }

    @Subscribe
    public final void onTabsClosed(final TabsClosedEvent event) {
        // Posted to the view's queue, so the close runs after the current event dispatch returns.
        tabBar.post(new Runnable() {
            @Override
            public final void run() {
                boolean privateMode = TabBar.isShowingPrivate(tabBar);
                if (privateMode && event.mode == CloseTabsMode.ALL) {
                    // Close every private tab
                    tabBar.onClick(tabBar.findViewById(2131887308));
                    // Per-tab close events are suppressed while looping; the private lists are
                    // cleared directly afterwards instead.
                    ignoreEvents = true;
                    for (Tab tab : TabBar.getPrivateTabs(tabBar)) {
                        tabBar.closeTab(tab);
                    }
                    ignoreEvents = false;
                    TabBar.getPrivateTabs(tabBar).clear();
                    TabBar.getPrivateTabData(tabBar).clear();
                    tabBar.findViewById(2131887308).setVisibility(8);
                    TabBar.onPrivateTabsCleared(tabBar);
                } else {
                    // With a single normal tab, OTHERS has nothing to close and returns at once;
                    // outside private mode any other mode closes that tab directly.
                    if (TabBar.getNormalTabs(tabBar).size() == 1) {
                        if (event.mode == CloseTabsMode.OTHERS) {
                            TabBar.updateTabs(tabBar, TabBar.isShowingPrivate(tabBar));
                            return;
                        }
                        if (!privateMode) {
                            tabBar.closeTab(TabBar.getNormalTabs(tabBar).get(0));
                            TabBar.updateTabs(tabBar, TabBar.isShowingPrivate(tabBar));
                            return;
                        }
                    }
                    // Reset in the finally block, so an exception while closing cannot leave
                    // events ignored.
                    ignoreEvents = true;
                    closeTabs: {
                        try {
                            // The tab that stays open after all others are closed
                            Tab keptTab;
                            // Case 1 opens a fresh default tab at position 0 to survive; case 2
                            // keeps the active tab; any other mode skips closing but still updates
                            // tabs below.
                            switch (TabBar$3.closeModeCases[event.mode - 1]) {
                                case 1:
                                    keptTab = TabBar.getTabController(tabBar).createTab(BrowsingMode.Default, null);
                                    TabBar.getNormalTabs(tabBar).add(0, keptTab);
                                    break;
                                case 2:
                                    keptTab = TabBar.getSelectedTab(tabBar);
                                    break;
                                default:
                                    break closeTabs;
                            }
                            TabBar$Container container = TabBar.getContainer(tabBar);
                            // A hidden container is rebuilt without animation, holding only the
                            // kept tab.
                            if (!container.isShown()) {
                                container.removeAllViews();
                                if (keptTab != null) {
                                    container.addTabView(keptTab, 0);
                                }
                            }
                            // Pending animations are finished first so the views iterated below
                            // are the settled set.
                            container.finishAnimations();
                            // Stays true only when the kept tab has no view yet, so it is inserted
                            // exactly once.
                            boolean insertKeptTab = keptTab != null;
                            for (View view : container.tabViews) {
                                if (TabBar$Container.getTab(view) == keptTab) {
                                    insertKeptTab = false;
                                    continue;
                                }
                                AnimationSet animation = container.createRemoveAnimation(view, view.getWidth(), null);
                                animation.setFillBefore(true);
                                view.startAnimation(animation);
                                container.removingViews.add(view);
                            }
                            if (insertKeptTab) {
                                container.insertTabView(keptTab, 0, container.insertOffset,
                                        Math.min(container.maxTabWidth, container.tabWidth));
                            }
                            if (keptTab != null) {
                                container.bringChildToFront(container.getTabView(keptTab));
                            }
                            // The iterator's remove is used because the list is being edited while
                            // it is walked.
                            ListIterator<Tab> iterator = TabBar.getNormalTabs(tabBar).listIterator();
                            while (iterator.hasNext()) {
                                Tab tab = iterator.next();
                                if (tab != keptTab) {
                                    TabBar.getTabController(tabBar).closeTab(tab);
                                    TabBar.getNormalTabData(tabBar).remove(tab);
                                    iterator.remove();
                                }
                            }
                            // May set null when no tab is kept; selection is then skipped.
                            TabBar.assignSelectedTab(tabBar, keptTab);
                            if (TabBar.getSelectedTab(tabBar) != null) {
                                TabBar.getContainer(tabBar).setTabSelected(TabBar.getSelectedTab(tabBar), true);
                            }
                        } finally {
                            ignoreEvents = false;
                        }
                    }
                }
                TabBar.updateTabs(tabBar, TabBar.isShowingPrivate(tabBar));
            }
        });
    }

    @Subscribe
    public final void onTabActivated(StateEvent stateEvent) {
        if (!this.ignoreEvents) {
            boolean isPrivate = TabBar.isPrivate(stateEvent.tab);
            DelayedUpdater updater = this.tabBar.delayedUpdater;
            // Cancels any pending delayed update so it cannot override this activation.
            updater.tabBar.removeCallbacks(updater);
            TabBar.getPrivateTabButton(this.tabBar).setVisibility(TabBar.getPrivateTabs(this.tabBar).isEmpty() ? 8 : 0);
            // Switching between private and normal mode rebuilds the container around the
            // activated tab before selecting it.
            if (isPrivate != TabBar.isShowingPrivate(this.tabBar)) {
                this.tabBar.setPrivateMode(isPrivate);
                TabBar.getContainer(this.tabBar).rebuild(stateEvent.tab);
            }
            TabBar.selectTab(this.tabBar, stateEvent.tab);
        }
    }

    @Subscribe
    public final void onTabAdded(TabAddedEvent tabAddedEvent) {
        if (!this.ignoreEvents) {
            TabBar.addTab(this.tabBar, tabAddedEvent.tab, tabAddedEvent.position);
        }
    }

    @Subscribe
    public final void onTabCountChanged(TabCountChangedEvent tabCountChangedEvent) {
        // Selected only while the count is below 99.
        TabBar.getTabCountButton(this.tabBar).setSelected(tabCountChangedEvent.count < 99);
        TabBar.updateTabCount(this.tabBar);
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
            TabBar.getContainer(this.tabBar).updateTab(urlEvent.tab);
        }
    }

    @Subscribe
    public final void onTitleChanged(TitleEvent titleEvent) {
        if (!this.ignoreEvents) {
            TabBar$Container container = TabBar.getContainer(this.tabBar);
            Tab tab = titleEvent.tab;
            String title = titleEvent.title;
            if (TabBar.isPrivate(tab) == TabBar.isShowingPrivate(container.tabBar)) {
                TextView view = (TextView) container.getTabView(tab).findViewById(2131887310);
                // Only an empty title label is filled; an existing title is left as is.
                if (TextUtils.isEmpty(view.getText())) {
                    int color = container.getTitleColor(tab == TabBar.getSelectedTab(container.tabBar));
                    view.setText(title);
                    view.setTextColor(color);
                }
            }
        }
    }

    @Subscribe
    public final void onRefresh(ValueHolder3 valueHolder3) {
        TabBar.refresh(this.tabBar);
    }
}
