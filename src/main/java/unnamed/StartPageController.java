/*
 * Runs the start page's view pager of news categories. It builds a page view for each content
 * source and keeps the pager adapter's entries and the category bar in step with the source list.
 * When the list changes (onChanged) or a page is selected (setCurrentIndex), it deactivates the
 * old page, activates the new one and points ScrollTracker2 and ActivePageListener at it.
 * Event-bus requests come in through StartPageEventHandler, swipes through StartPagePageListener,
 * and tab show and hide through onPageShown and onPageHidden. A page asked for before its source
 * exists waits in pendingPageId until the next change.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.settings.NewsSettingsFragment;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;
import com.opera.android.startpage.layout.page_layout.NewsCategoryLinearLayoutManager;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StartPageController implements UpdateCallback, PageViewFactory, CategoryCallbacks {
    /**
     * Set by onPageShown and cleared by onPageHidden; StartPageEventHandler ignores category
     * scroll requests while it is false.
     */
    public boolean active;
    public final ItemPagerAdapter pagerAdapter;
    final ContentProvider2 pageSource;
    private final StartPagePageListener pageChangeListener;
    final NewsCategoryBar cardAdapter;
    final ViewPager pager;
    final ScrollTracker2 scrollTracker;
    final ToolbarLanguageController refreshController;
    private final StartPageConfig pageFactory;
    private final FeedViewFactory clipPageFactory;
    /** Index of the page that was last activated, or -1. */
    private int currentIndex;
    /**
     * Id of a page requested before it was in the source list; onChanged clears it and tries it
     * again.
     */
    private String pendingPageId;
    public boolean visible;
    /**
     * Copied from the tab on each show and handed to every feed page's RefreshHeaderView when that
     * page is built.
     */
    boolean reloadOnShow;
    final ActivePageListener pageListenerProxy;

    StartPageController(ViewPager pager, SourceDiffer sourceDiffer,
                        StartPageConfig pageFactory,
                        FeedViewFactory clipPageFactory,
                        final ToolbarLanguageController refreshController,
                        final NewsCategoryBar cardAdapter) {
        scrollTracker = new ScrollTracker2();
        pageListenerProxy = new ActivePageListener();
        pageChangeListener = new StartPagePageListener(this);
        currentIndex = -1;
        visible = false;
        this.pager = pager;
        this.pageFactory = pageFactory;
        this.clipPageFactory = clipPageFactory;
        this.cardAdapter = cardAdapter;
        this.cardAdapter.listener = this;
        this.refreshController = refreshController;
        // The controller's own page listener is added before the adapter, so it hears each page
        // change first. The closing onChanged fills the adapter and the category bar from the
        // sources available at construction.
        pager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new ItemPagerAdapter(this);
        pager.addOnPageChangeListener(pagerAdapter);
        pager.setAdapter(pagerAdapter);
        EventBus.registerSticky(new StartPageEventHandler(this), BusChannel.Main);
        pageSource = sourceDiffer.getCurrentSources();
        pageSource.addCallback(this);
        onChanged();
    }

    /**
     * A known id selects its index and, with addJumpEntry, scrolls that page to its first content
     * through onRefresh. An unknown id is kept as pending, and removeEntry is called on the
     * news-feed or discover source matching the current source; any other source only keeps the
     * pending id.
     */
    private void openPage(String pageId, boolean addJumpEntry) {
        int i = indexOfPage(pageId);
        if (i == -1) {
            pendingPageId = pageId;
            switch (AppInitializer.getSessionTracker().getCurrentSource()) {
                case NewsFeed:
                    AppContext.getSourceRegistry().getNewsFeedSource().removeEntry(pageId);
                    return;
                case Discover:
                    AppContext.getSourceRegistry().getDiscoverSource().removeEntry(pageId);
                    return;
                default:
                    return;
            }
        } else {
            onCategorySelected(i);
            if (addJumpEntry) {
                onRefresh();
            }
        }
    }

    /**
     * True only when some source is selected and feeds are enabled.
     */
    public static boolean isStartPageActive() {
        return AppInitializer.getSessionTracker().getCurrentSource() != NewsSource2.None &&
                AppInitializer.getSettingsManager().isFeedsEnabled();
    }

    private ContentSource getCurrentPageItem() {
        int currentItem = pager.getCurrentItem();
        List<ContentSource> list = pageSource.getItems();
        // Returns null when the pager points past the end of the list, for example an empty list
        // with the pager at 0.
        return (list.size() <= currentItem) ? null : list.get(currentItem);
    }

    /**
     * Linear search by id that returns -1 when no source matches; pageId must not be null.
     */
    final int indexOfPage(String pageId) {
        List<ContentSource> list = pageSource.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (pageId.equals(list.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final StartPageView createPageView(ViewGroup container, ContentSource item) {
        StartPageView page;

        // Ids starting with "clip" are built by clipPageFactory. Every other id gets a recycler
        // feed page inflated from the layout and set up by the first presenter in config.items
        // that accepts the item.
        if (!item.getId().startsWith("clip")) {
            StartPageConfig config = pageFactory;
            boolean z = reloadOnShow;
            boolean z2 = visible;
            String category = item.getId();

            View content = LayoutInflater.from(container.getContext()).inflate(R.layout.recycler_view_container, container, false);
            StartPageRecyclerView recycler = (StartPageRecyclerView) content.findViewById(R.id.recycler_view);
            SwipeRefreshGestureHandler gestureHandler = (SwipeRefreshGestureHandler) content.findViewById(R.id.refresh_wrapper);
            RefreshView refreshView = (RefreshView) content.findViewById(R.id.refresh_view);
            ViewGroup interceptScroll = (ViewGroup) content.findViewById(R.id.intercept_scroll);
            ViewGroup footer = (ViewGroup) content.findViewById(R.id.footer_container_wrapper);
            NewsCategoryLinearLayoutManager manager = new NewsCategoryLinearLayoutManager(recycler.getContext());
            RefreshHeaderView refreshHeaderView = new RefreshHeaderView(category, refreshView, recycler, z, config.offsetListeners);
            gestureHandler.refreshListener = refreshHeaderView;
            gestureHandler.contentView = recycler;
            manager.setRecycleChildrenOnDetach(true);
            recycler.setLayoutManager(manager);
            recycler.addItemDecoration(new SeparatorDecoration());

            Resources res = container.getResources();
            int paddingTop = 0;
            int paddingBottom;

            // For example, "topnews" gets feed_with_tab_margin_top at top and bottom and
            // margin_margin at the sides. "top_news" and "social_video" get the same top and
            // bottom but no_margin at the sides. Every other category has no top padding and uses
            // the card spacing at the bottom.
            switch (category) {
                case "topnews":
                case "top_news":
                case "social_video":
                    // These feeds use the same padding at top and bottom
                    paddingBottom = res.getDimensionPixelSize(R.dimen.feed_with_tab_margin_top);
                    paddingTop = paddingBottom;
                    break;
                default:
                    paddingBottom = res.getDimensionPixelSize(R.dimen.news_categories_cards_item_vertical_spacing);
                    break;
            }
            int paddingSide = res.getDimensionPixelSize("top_news".equals(category) || "social_video".equals(category) ? R.dimen.no_margin : R.dimen.margin_margin);
            recycler.setInsets(new Rect(paddingSide, paddingTop, paddingSide, paddingBottom));

            StartPageScrollTracker scrollTracker = new StartPageScrollTracker(recycler);
            LifecycleHub hub = new LifecycleHub();
            ScrollListenerGroup group = new ScrollListenerGroup();
            recycler.addOnScrollListener(group);
            CardHolder holder = new CardHolder(container, content, recycler, refreshHeaderView, manager, scrollTracker, hub, group, new NoOpCallbacks2(), new AdapterHolder(), interceptScroll, footer, config.dataStore, new ScrollTaskScheduler(), config.sessionStore, config.navigator);

            StartPageParams params = null;
            // Only the first presenter whose canHandle accepts the item is used, because of the
            // break. If none accepts it, params stays null and the IllegalArgumentException below
            // is thrown.
            for (CardPresenter presenter : config.items) {
                if (presenter.canHandle(item)) {
                    presenter.configureView(holder);
                    RecyclerView.ItemDecoration decoration = presenter.getAdapter(holder);
                    if (decoration != null) {
                        holder.recyclerView.addItemDecoration(decoration);
                    }
                    RecyclerView.ItemAnimator animator = presenter.createLayout(holder);
                    holder.recyclerView.setItemAnimator(animator);
                    LayoutCallbackRegistry registry = presenter.getContainer(holder);
                    int extend = presenter.getSpacing();
                    DecorationList decorations = presenter.getDecorations();
                    ProviderFactory providerFactory = new ProviderFactory(holder, decorations, item.getId());
                    StartPageSource source = presenter.createPresenter(item, providerFactory, holder, extend);
                    params = new StartPageParams(
                            new ItemController(holder.hub, registry, source.getDataSource()),
                            presenter.createFooter(),
                            source,
                            extend
                    );
                    break;
                }
            }

            if (params == null) {
                throw new IllegalArgumentException();
            }

            StartPageSource model = params.viewModel;
            holder.recyclerView.setAdapter(new StartPageAdapter(model, model.getPrimaryFactory(), params.adapterConfig));
            model.attachRecyclerView(holder.recyclerView);
            page = new StartPagePresenter(holder,
                    model.getDataSource(),
                    config.defaultListener,
                    params.holder,
                    params.position,
                    z2
            );
        } else {
            page = clipPageFactory.createFeedView(container, item);
        }
        // The comparison is by reference. Only a page built for the pager's current item is
        // activated here and handed to the scroll tracker and the listener proxy; other pages wait
        // until they are selected.
        if (item == getCurrentPageItem()) {
            page.onActivated();
            scrollTracker.setCurrentPage(item, page);
            pageListenerProxy.setActivePage(page);
        }
        // The page may be dismissed only while the refresh controller is visible.
        page.setDismissListener(new Dismissable2() {
            @Override
            public final boolean canDismiss() {
                return refreshController.visible;
            }
        });
        return page;
    }

    /**
     * Called to notify the adapter that a new set of page sources is available.
     */
    @Override
    public final void onChanged() {
        // Update the toolbar when the start page's active state has changed.
        ToolbarLanguageController refresh = refreshController;
        boolean start = isStartPageActive();
        // The toolbar is updated only when the active state actually flips.
        if (start != refresh.enabled) {
            refresh.enabled = start;
            refresh.updateVisibility();
        }

        // The active source and its page view are read before the entry list is replaced, so they
        // can be compared afterwards.
        ItemPagerAdapter pagerAdapter = this.pagerAdapter;
        ContentSource source;
        if (pagerAdapter.currentPosition >= 0 && pagerAdapter.currentPosition < pagerAdapter.items.size()) {
            source = pagerAdapter.items.get(pagerAdapter.currentPosition).key;
        } else {
            source = null;
        }
        StartPageView page;
        if (source == null) {
            page = null;
        } else {
            page = pagerAdapter.getFragment(source);
        }

        List<ContentSource> pages = pageSource.getItems();
        NewsCategoryBar cardBar = cardAdapter;
        cardBar.categories = pages;
        // While the bar animates, it gets the new list without a redraw notification.
        if (!cardBar.animating) {
            cardBar.adapter.notifyDataSetChanged();
        }

        StartPageEntry item;
        if (pagerAdapter.currentPosition >= 0 && pagerAdapter.currentPosition < pagerAdapter.items.size()) {
            item = pagerAdapter.items.get(pagerAdapter.currentPosition);
        } else {
            item = null;
        }
        // Existing StartPageEntry objects are reused per source, so loaded pages survive reordering.
        List<StartPageEntry> newItems = new ArrayList<>();
        for (ContentSource page3 : pages) {
            StartPageEntry existingItem = pagerAdapter.findItem(page3);
            newItems.add(existingItem != null ? existingItem : new StartPageEntry(page3));
        }
        pagerAdapter.items = newItems;
        if (item != null) {
            pagerAdapter.currentPosition = pagerAdapter.items.indexOf(item);
        } else {
            pagerAdapter.currentPosition = -1;
        }
        pagerAdapter.notifyDataSetChanged();
        // pages.contains(null) is false, so both a source that vanished and no current source at
        // all select page 0.
        if (!pages.contains(source)) {
            onCategorySelected(0);
        } else {
            StartPageView page2;
            if (source == null) {
                page2 = null;
            } else {
                page2 = pagerAdapter.getFragment(source);
            }
            // When the source survived but its view object differs, activation moves from the old
            // view to the new one and the tracker and proxy follow it.
            if (page2 != page) {
                if (page != null) {
                    page.onDeactivated();
                }
                if (page2 != null) {
                    page2.onActivated();
                }
                scrollTracker.setCurrentPage(source, page2);
                pageListenerProxy.setActivePage(page2);
            }
        }
        if (pendingPageId != null) {
            // The pending id is cleared before openPage because openPage sets it again if the page
            // is still missing; so each change retries the page once.
            String tmp = pendingPageId;
            pendingPageId = null;
            openPage(tmp, true);
        }
        updateRecentPage();
    }

    @Override
    public final void onCategorySelected(int position) {
        // setCurrentIndex does nothing if the pager's page listener has already set this index.
        pager.setCurrentItem(position);
        setCurrentIndex(position);
    }

    public final void openPageForTab(NewsSource2 source, String pageId, boolean addJumpEntry) {
        // Does nothing while feeds are disabled. A request for a different source only
        // returns to the first page.
        if (AppInitializer.getSettingsManager().isFeedsEnabled()) {
            if (source == AppInitializer.getSessionTracker().getCurrentSource()) {
                openPage(pageId, addJumpEntry);
            } else {
                resetToFirstPage(false);
            }
        }
    }

    /**
     * Changes to the first page and passes an optional action to the current page.
     * Returns true if the page changed or the current page reported a change.
     */
    public final boolean resetToFirstPage(boolean fast) {
        // Reports true if the pager was not at 0, combined with whatever scrollToTop returns. Only
        // a fast reset passes a callback, and that callback clears the page's banner listener.
        boolean changed = (pager.getCurrentItem() != 0);
        pager.setCurrentItem(0);
        final StartPageView page = getCurrentPageView();
        if (page != null) {
            changed |= page.scrollToTop(fast ? new Runnable() {
                @Override
                public void run() {
                    page.setBannerListener(null);
                }
            } : null);
        }
        return changed;
    }

    /**
     * Stores the current page id in {@link DiscoverCookieSource#storeName}.
     */
    final void updateRecentPage() {
        // Nothing is stored when there is no cookie source; with no current page the stored name
        // is the empty string.
        DiscoverCookieSource discover = AppContext.getSourceRegistry().getCookieSource();
        if (discover != null) {
            discover.storeName = getCurrentPageId();
        }
    }

    @Override
    public final boolean isCategoryVisible(int position) {
        // Returns false when the position is past the list end, when there is no cookie source, or
        // when that source does not accept the item's id.
        List<ContentSource> list = pageSource.getItems();
        ContentSource item = list.size() > position ? list.get(position) : null;
        DiscoverCookieSource discoverSource = AppContext.getSourceRegistry().getCookieSource();
        return item != null && discoverSource != null && discoverSource.isValid(item.getId());
    }

    /**
     * Asking for the same index again does nothing. The page at the old index is deactivated if it
     * is still in range and has a view. The new page is activated if it has a view. The tracker
     * and the proxy receive null when the position is out of range or the page has no view yet.
     */
    final void setCurrentIndex(int position) {
        if (currentIndex != position) {
            List<ContentSource> items = pageSource.getItems();
            if (currentIndex >= 0 && currentIndex < items.size()) {
                StartPageView fragment = pagerAdapter.getFragment(items.get(currentIndex));
                if (fragment != null) {
                    fragment.onDeactivated();
                }
            }
            ContentSource item;
            if (position < items.size()) {
                item = items.get(position);
            } else {
                item = null;
            }
            StartPageView page;
            if (item != null) {
                page = pagerAdapter.getFragment(item);
            } else {
                page = null;
            }
            currentIndex = position;
            if (page != null) {
                page.onActivated();
            }
            scrollTracker.setCurrentPage(item, page);
            pageListenerProxy.setActivePage(page);
        }
    }

    /**
     * Returns the content ID of the current page.
     */
    final String getCurrentPageId() {
        ContentSource source = getCurrentPageItem();
        return (source != null) ? source.getId() : "";
    }

    final StartPageView getCurrentPageView() {
        ContentSource source = getCurrentPageItem();
        return (source != null) ? pagerAdapter.getFragment(source) : null;
    }

    /**
     * Posts the shown and clicked counts once, then clears their flag. Afterwards it reports the
     * maximum scroll of the current page and of every dirty page, resets each to 0 and clears the
     * dirty set. For example, current A at 800 and dirty B at 300 post (A,800) and (B,300), and
     * both go back to 0. Nothing is posted for scrolling until some page has become current.
     */
    public final void flushScrollTracking() {
        ResultActions resultActions = AppInitializer.getResultActions();
        if (resultActions.active) {
            resultActions.active = false;
            EventBus.post(new IntPair(resultActions.shown, resultActions.clicked));
        }

        // StartPageScrollTracker
        ScrollTracker2 tracker = scrollTracker;
        if (tracker.currentPageKey != null) {
            if (tracker.currentPage != null) {
                tracker.updateScrollPosition(tracker.currentPage.getScrollY());
            }
            tracker.dirtyPages.add(tracker.currentPageKey);
            EntryListBuilder items = new EntryListBuilder();
            for (ContentSource source : tracker.dirtyPages) {
                String id = source.getId();
                // Every dirty key has an entry, because setCurrentPage creates one before a page
                // can be marked dirty.
                int intValue = tracker.scrollPositions.get(source).intValue();
                items.entries.add(new NamedCount(id, intValue));
                tracker.scrollPositions.put(source, 0);
            }
            tracker.dirtyPages.clear();
            EventBus.post(new EntryList2(items.entries, (byte) 0));
        }
    }

    public final void onPageShown() {
        // The adapter is marked active before updateLoadedPages, and the current page is activated
        // only when it is not dismissable.
        active = true;
        pagerAdapter.active = true;
        pagerAdapter.updateLoadedPages();
        StartPageView page = getCurrentPageView();
        if (page != null && !page.isDismissable()) {
            page.onActivated();
        }
    }

    public final void onPageHidden() {
        active = false;
        pagerAdapter.active = false;
        // Each entry is unloaded before the current view is read and before scroll tracking is
        // flushed.
        Iterator it = pagerAdapter.items.iterator();
        while (it.hasNext()) {
            ((StartPageEntry) it.next()).unload();
        }
        StartPageView page = getCurrentPageView();
        flushScrollTracking();
        if (page != null && !page.isDismissable()) {
            page.onDeactivated();
        }
    }

    @Override
    public final void onRefresh() {
        // Scrolls the current page, if it has a view, to its first content without a completion
        // callback.
        StartPageView currentPageView = getCurrentPageView();
        if (currentPageView != null) {
            currentPageView.scrollToFirstContent(null);
        }
    }

    @Override
    public final void onDismiss() {
        // Dismissing opens the news settings screen by posting a fragment transition.
        EventBus.post(FragmentTransition.forFragment(new NewsSettingsFragment()).build());
    }
}
