/*
 * Tab strip that keeps a normal and a private tab list and shows one mode at a time through
 * TabBar$Container. Each mode also has a ...ClosedTabs list that works as a recency stack.
 * addTabAfter puts new tabs at its front; setSelectedTab pushes the previously selected tab onto
 * the shown list and takes the newly selected tab out. visibleTabs and visibleClosedTabs point at
 * the shown mode's lists, and isPrivateMode compares them by identity. Tab-manager events reach
 * the bar through eventHandler while it is attached. Its buttons create tabs, close them, activate
 * them or switch modes through tabController.
 */
package com.opera.android;

import unnamed.EventBus;

import unnamed.TabBarEventHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.opera.android.custom_views.PrivateLinearLayout;
import com.opera.android.custom_views.StylingImageButton;

import java.util.LinkedList;
import java.util.List;

import unnamed.AppContext;
import unnamed.BrowsingMode;
import unnamed.DelayedUpdater;
import unnamed.DimmerHelper;
import unnamed.FeedUtils;
import unnamed.SyncedTabsFragment;
import unnamed.Tab;
import unnamed.TabContainerCallbacks;

public class TabBar extends PrivateLinearLayout implements View.OnClickListener, View.OnLongClickListener {
    private final List<Tab> normalTabs = new LinkedList<Tab>();
    public final List<Tab> privateTabs = new LinkedList<Tab>();
    public final List<Tab> normalClosedTabs = new LinkedList<Tab>();
    private final List<Tab> privateClosedTabs = new LinkedList<Tab>();
    public TabBar$Container container;
    public TabContainerCallbacks tabController;
    public StylingImageButton privateTabButton;
    public StylingImageButton closedTabsButton;
    public DelayedUpdater badgeAnimator;
    private Tab selectedTab;
    /**
     * Either normalTabs or privateTabs; which one it points at decides the shown mode.
     */
    private List<Tab> visibleTabs;
    public List<Tab> visibleClosedTabs;
    /**
     * When set, tabs added to the shown mode grow in with an animation instead of appearing at
     * once.
     */
    public boolean animated;
    /**
     * Set only while detachTab creates a replacement tab; while set, that tab's grow animation is
     * delayed by one animation duration.
     */
    private boolean ignoreChanges;
    /**
     * Scroll position of the mode last left; setPrivateMode saves it and the closed-tabs button
     * hands it back.
     */
    private int savedScrollX;
    /**
     * Width at the last layout; it starts at 0, so the first non-zero laid-out width counts as a
     * change.
     */
    public int lastWidth;

    public TabBar(Context context) {
        super(context);
        this.visibleTabs = this.normalTabs;
        this.visibleClosedTabs = this.normalClosedTabs;
        this.badgeAnimator = new DelayedUpdater(this);
    }

    public TabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        this.visibleTabs = this.normalTabs;
        this.visibleClosedTabs = this.normalClosedTabs;
        this.badgeAnimator = new DelayedUpdater(this);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.visibleTabs = this.normalTabs;
        this.visibleClosedTabs = this.normalClosedTabs;
        this.badgeAnimator = new DelayedUpdater(this);
    }

    public static void refreshNewTabButton(TabBar tabBar) {
        tabBar.setUpNewTabButton();
    }

    public static void blinkButton(TabBar tabBar, int n) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.25f);
        alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimation.setDuration(70);
        // Each blink takes two passes: n = 3 gives 5 repeats, 6 passes of 70 ms and 3
        // dim-and-back cycles.
        alphaAnimation.setRepeatCount(n * 2 - 1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        View view = tabBar.closedTabsButton;
        // The listener cancels the blink if the button is hidden again by the time the animation
        // starts.
        alphaAnimation.setAnimationListener(new TabBar$1(tabBar, view));
        view.setVisibility(View.VISIBLE);
        view.startAnimation(alphaAnimation);
    }

    /**
     * Drops the tab from the bar's lists, then shrinks its view out if the tab belongs to the
     * shown mode and any tab of either mode remains; when the container is not shown, the view is
     * removed at once instead.
     */
    public static void removeTab(TabBar tabBar, Tab tab) {
        // The selected tab sits in no closed list, but deselecting it puts it in the shown one, so
        // it is taken out again; any other tab may be in either closed list and is removed from
        // whichever holds it.
        if (tab == tabBar.selectedTab) {
            tabBar.setSelectedTab((Tab) null);
            tabBar.visibleClosedTabs.remove(tab);
        } else if (!tabBar.visibleClosedTabs.remove(tab)) {
            (tabBar.visibleClosedTabs == tabBar.normalClosedTabs ? tabBar.privateClosedTabs : tabBar.normalClosedTabs).remove(tab);
        }
        boolean isPrivateTab = isPrivateTab(tab);
        (isPrivateTab ? tabBar.privateTabs : tabBar.normalTabs).remove(tab);
        // After a removal, the closed-tabs button is shown exactly when private tabs remain.
        tabBar.closedTabsButton.setVisibility(tabBar.privateTabs.size() > 0 ? View.VISIBLE : View.GONE);
        if (tabBar.isPrivateMode() == isPrivateTab && (!tabBar.normalTabs.isEmpty() || !tabBar.privateTabs.isEmpty())) {
            TabBar$Container tabBar$Container = tabBar.container;
            View findTabView = tabBar$Container.findTabView(tab);
            if (!tabBar$Container.isShown()) {
                tabBar$Container.removeView(findTabView);
                return;
            }
            // The tab of the last other view is what TabBar$Container$2 later checks for being
            // active.
            Tab tab2 = TabBar$Container.getTab(tabBar$Container.bringOthersToFront(findTabView));
            int width;
            // A view still growing in is taken out of that state: its listener is dropped and its
            // width animation cancelled, so shrinking starts from its current layout width rather
            // than its full width.
            if (tabBar$Container.removingViews.contains(findTabView)) {
                tabBar$Container.removingViews.remove(findTabView);
                if (findTabView == tabBar$Container.animatingView) {
                    tabBar$Container.animatingView = null;
                }
                width = findTabView.getLayoutParams().width;
                AnimationSet animationSet = (AnimationSet) findTabView.getAnimation();
                animationSet.setAnimationListener(null);
                animationSet.getAnimations().get(0).cancel();
                findTabView.clearAnimation();
            } else {
                width = findTabView.getWidth();
            }
            findTabView.startAnimation(tabBar$Container.createRemoveAnimation(findTabView, width, new TabBar$Container$2(tabBar$Container, tab2)));
            // Joining removingViews makes layout advance by the shrinking width and blocks close
            // and new-private-tab clicks until the view is gone.
            tabBar$Container.removingViews.add(findTabView);
        }
    }

    public static void insertTab(TabBar tabBar, Tab tab, Tab tab2) {
        tabBar.addTabAfter(tab, tab2);
    }

    public static void updateDescriptions(TabBar tabBar, boolean z) {
        tabBar.setButtonDescriptions(z);
    }

    public static boolean isPrivateTab(Tab tab) {
        return tab.getMode() == BrowsingMode.Private;
    }

    public static StylingImageButton getPrivateTabButton(TabBar tabBar) {
        return tabBar.privateTabButton;
    }

    public static void selectTab(TabBar tabBar, Tab tab) {
        tabBar.setSelectedTab(tab);
    }

    public static List<Tab> getNormalTabs(TabBar tabBar) {
        return tabBar.normalTabs;
    }

    public static List getPrivateTabs(TabBar tabBar) {
        return tabBar.privateTabs;
    }

    public static boolean isPrivate(Tab tab) {
        return isPrivateTab(tab);
    }

    public static StylingImageButton getClosedTabsButton(TabBar tabBar) {
        return tabBar.closedTabsButton;
    }

    public static boolean isShowingPrivate(TabBar tabBar) {
        return tabBar.isPrivateMode();
    }

    public static TabBar$Container getContainer(TabBar tabBar) {
        return tabBar.container;
    }

    public static List getPrivateClosedTabs(TabBar tabBar) {
        return tabBar.privateClosedTabs;
    }

    public static int resetScrollPosition(TabBar tabBar) {
        tabBar.savedScrollX = 0;
        return 0;
    }

    public static List getVisibleTabs(TabBar tabBar) {
        return tabBar.visibleTabs;
    }

    public static TabContainerCallbacks getTabController(TabBar tabBar) {
        return tabBar.tabController;
    }

    public static Tab getSelectedTab(TabBar tabBar) {
        return tabBar.selectedTab;
    }

    /**
     * Sets the field alone, without the list and view updates that setSelectedTab performs.
     */
    public static Tab assignSelectedTab(TabBar tabBar, Tab tab) {
        Tab tab2 = tab;
        tabBar.selectedTab = tab2;
        return tab2;
    }

    public static void refreshContainerDescription(TabBar tabBar) {
        tabBar.updateContainerDescription();
    }

    public static List getVisibleClosedTabs(TabBar tabBar) {
        return tabBar.visibleClosedTabs;
    }

    private void setUpNewTabButton() {
        StylingImageButton stylingImageButton = (StylingImageButton) findViewById(R.id.tab_new);
        FeedUtils.setIconLevel(stylingImageButton, true);
        // A new tab can be added while there are fewer than 99 tabs (as in the tab gallery).
        stylingImageButton.setVisibility(AppContext.getTabManager().getCount() < 99 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the 1-based position of the selected tab in the shown list, the shown count and the
     * total of both modes. With no selection, indexOf gives -1, so the position is 0. Example: the
     * third of five shown tabs, with two tabs of the other mode, gives 3, 5 and 7.
     */
    private void updateContainerDescription() {
        int indexOf = this.visibleTabs.indexOf(this.selectedTab) + 1;
        int size = this.visibleTabs.size();
        this.container.setContentDescription(getResources().getString(R.string.tab_index_description, new Object[]{Integer.valueOf(indexOf), Integer.valueOf(size), Integer.valueOf(this.normalTabs.size() + this.privateTabs.size())}));
    }

    public final void detachTab(Tab tab) {
        // Closing the last normal tab opens a fresh one first
        if (!isPrivateTab(tab) && this.normalTabs.size() == 1) {
            // While the flag is set, addTabAfter delays the grow animation by one animation
            // duration, so a replacement tab added in that window starts growing one duration
            // later.
            this.ignoreChanges = true;
            this.tabController.createTab(BrowsingMode.Default, null);
        }
        this.tabController.closeTab(tab);
        this.ignoreChanges = false;
    }

    /**
     * Inserts tab right after tab2 when tab2 is in the same mode's list, and otherwise at the end;
     * it also puts the tab at the front of that mode's closed list. Only tabs of the shown mode
     * get a view, placed at the same index as in the list. A normal tab added while private tabs
     * are shown changes nothing on screen.
     */
    public final void addTabAfter(Tab tab, Tab tab2) {
        List<Tab> list;
        List<Tab> list2;
        boolean isPrivateTab = isPrivateTab(tab);
        if (isPrivateTab) {
            list2 = this.privateTabs;
            list = this.privateClosedTabs;
        } else {
            list2 = this.normalTabs;
            list = this.normalClosedTabs;
        }
        boolean z = tab2 != null && list2.contains(tab2);
        int indexOf = z ? list2.indexOf(tab2) + 1 : list2.size();
        list2.add(indexOf, tab);
        list.add(0, tab);
        if (isPrivateMode() == isPrivateTab) {
            if (!this.animated) {
                this.container.addTab(tab, indexOf);
            } else {
                this.container.addTabAnimated(tab, indexOf, this.ignoreChanges ? this.container.animationDuration : 0, 0);
            }
            if (z) {
                this.container.focusTab(tab);
            }
        } else if (isPrivateTab) {
            if (this.closedTabsButton.getVisibility() == View.VISIBLE) {
                this.badgeAnimator.scheduleUpdate(2);
            } else {
                this.closedTabsButton.setVisibility(View.VISIBLE);
                this.badgeAnimator.scheduleUpdate(1);
            }
        }
    }

    /**
     * A null tab only deselects. For a tab of the shown mode, selecting the tab already selected
     * pushes it to the front of the closed list and then removes that same first occurrence, so
     * the list ends as it was.
     */
    public final void setSelectedTab(Tab tab) {
        if (this.selectedTab != null) {
            this.visibleClosedTabs.add(0, this.selectedTab);
            this.container.setTabSelected(this.selectedTab, false);
        }
        this.selectedTab = tab;
        if (this.selectedTab != null) {
            (isPrivateTab(this.selectedTab) ? this.privateClosedTabs : this.normalClosedTabs).remove(this.selectedTab);
            this.container.setTabSelected(this.selectedTab, true);
        }
        updateContainerDescription();
    }

    public final void setPrivateMode(boolean z) {
        super.setChecked2(z);
        this.savedScrollX = ((TabBar$Scroller) this.container.getParent()).getScrollX();
        // The selection is cleared while visibleClosedTabs still points at the mode being left, so
        // the previously selected tab goes back to the front of that list before the lists are
        // swapped.
        setSelectedTab((Tab) null);
        if (z) {
            this.visibleTabs = this.privateTabs;
            this.visibleClosedTabs = this.privateClosedTabs;
        } else {
            this.visibleTabs = this.normalTabs;
            this.visibleClosedTabs = this.normalClosedTabs;
        }
        TabBar$Container tabBar$Container = this.container;
        List<Tab> list = this.visibleTabs;
        tabBar$Container.clearRemovingViews();
        tabBar$Container.removeAllViews();
        // removeAllViews does not pass through the removeView override, so items is emptied here
        // before the views are re-added in list order.
        tabBar$Container.items.clear();
        int i = 0;
        for (Tab tab : list) {
            tabBar$Container.addTab(tab, i);
            i++;
        }
        this.privateTabButton.setChecked2(z);
        this.closedTabsButton.setChecked2(z);
        setButtonDescriptions(z);
        DimmerHelper.setPrivateLevel(z ? 1.0f : 0.0f);
    }

    public final boolean isPrivateMode() {
        return this.visibleTabs == this.privateTabs;
    }

    public final void setButtonDescriptions(boolean z) {
        if (z) {
            this.privateTabButton.setContentDescription(getResources().getString(R.string.tab_add_private_content_description));
            this.closedTabsButton.setContentDescription(getResources().getString(R.string.tab_index_selected_private_content_description));
        } else {
            this.privateTabButton.setContentDescription(getResources().getString(R.string.tab_add_content_description));
            this.closedTabsButton.setContentDescription(getResources().getString(R.string.tab_index_selected_content_description));
        }
        updateContainerDescription();
    }

    @Override
    public void onClick(View view) {
        boolean z = false;
        int id = view.getId();
        if (id == R.id.tab_add_private) {
            // New tabs are created in the shown mode only while no view is animating and the
            // button is selected.
            if (this.container.removingViews.isEmpty() && this.privateTabButton.isSelected()) {
                BrowsingMode browsingMode = isPrivateMode() ? BrowsingMode.Private : BrowsingMode.Default;
                this.tabController.createTab(browsingMode, null);
            }
        } else if (id == R.id.tab_new) {
            SyncedTabsFragment.detachFragment();
        } else if (id == R.id.closed_tabs) {
            // Switches to the other mode and activates the head of that mode's closed list, its
            // most recent tab. savedScrollX is read before setPrivateMode overwrites it, so the
            // scroller gets back the position saved when the mode being entered was last left. If
            // that list is empty, a tab is created only when leaving private mode with no normal
            // tabs.
            boolean isPrivateMode = isPrivateMode();
            List<Tab> list = isPrivateMode ? this.normalClosedTabs : this.privateClosedTabs;
            if (list.isEmpty()) {
                if (isPrivateMode && this.normalTabs.isEmpty()) {
                    this.tabController.createTab(BrowsingMode.Default, null);
                }
            } else {
                Tab tab = list.get(0);
                int i = this.savedScrollX;
                if (!isPrivateMode) {
                    z = true;
                }
                setPrivateMode(z);
                this.tabController.activateTab(tab);
                ((TabBar$Scroller) this.container.getParent()).pendingScrollX = i;
                this.container.focusTab(tab);
            }
        }
    }

    /** Mirrors the tabs' events (added, closed, activated, titles, counts) into the bar while it is attached. */
    private final TabBarEventHandler eventHandler = new TabBarEventHandler(this, (byte) 0);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Tabs opened before this bar was made (under an earlier activity) join it first, in the
        // tab manager's order.
        Tab previous = null;
        // A tab already in a list is skipped but still becomes the anchor for the next missing
        // one, so each missing tab lands after its predecessor in the manager's order.
        for (Tab tab : AppContext.getTabManager().tabs) {
            if (!this.normalTabs.contains(tab) && !this.privateTabs.contains(tab)) {
                addTabAfter(tab, previous);
            }
            previous = tab;
        }
        EventBus.register(eventHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach, so a detached bar no longer receives tab events.
        EventBus.unregister(eventHandler);
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.container = (TabBar$Container) findViewById(R.id.tab_container);
        // The container's updateTabTitle and onClick need this back-reference.
        this.container.tabBar = this;
        // The bar's new, closed and chosen tabs go to the tab manager.
        this.tabController = AppContext.getTabManager();
        this.privateTabButton = (StylingImageButton) findViewById(R.id.tab_add_private);
        this.privateTabButton.setOnClickListener(this);
        // Only this button has a long-click action; onLongClick returns false for any other view.
        this.privateTabButton.setOnLongClickListener(this);
        View findViewById = findViewById(R.id.tab_new);
        findViewById.setOnClickListener(this);
        findViewById.setSelected(true);
        setUpNewTabButton();
        this.closedTabsButton = (StylingImageButton) findViewById(R.id.closed_tabs);
        this.closedTabsButton.setOnClickListener(this);
        setButtonDescriptions(isPrivateMode());
    }

    /**
     * When the width changes, the selected tab is scrolled into view on a later pass, after this
     * layout has placed the tabs at their new sizes.
     */
    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        boolean z2;
        int i5 = i3 - i;
        if (i5 != this.lastWidth) {
            z2 = true;
        } else {
            z2 = false;
        }
        this.lastWidth = i5;
        super.onLayout(z, i, i2, i3, i4);
        if (z2) {
            post(new TabBar$2(this));
        }
    }

    /**
     * Hands the button and the number of shown tabs to tabController.onTabViewChanged and consumes
     * the long click.
     */
    @Override
    public boolean onLongClick(View view) {
        if (view.getId() != R.id.tab_add_private) {
            return false;
        }
        this.tabController.onTabViewChanged(view, this.visibleTabs.size());
        return true;
    }
}
