/*
 * Builds the view-holder factories for a news feed and creates the FeedController that acts as its
 * adapter. The constructor combines one card factory, chosen by whether the feed is the main feed,
 * with a carousel factory. Every item-bound event goes to adapterHolder, holderRef and an optional
 * extra listener. Each getAdapter call makes a new FeedController and points holderRef,
 * presenterRef and recyclerListener at it. refresh and reset keep a count on the player
 * controller, and the update-period start is read and saved through DiscoverCookieSource, keyed by
 * the feed source.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public final class FeedComponent implements ListController {
    private final ArticleOpenHandler feedCallbacks;
    private final NewsFeedController feedModel;
    private final FeedSource featureFlags;
    final PromotedListController holderRef;
    final ChannelCardInserter presenterRef;
    final VideoPlaybackTracker adapterHolder;
    private final TabFactory2 loaderFactory;
    private final LifecycleHub paginatorFactory;
    private final CardStyle cardFactory;
    private final ViewTypeHolderFactory contentAdapter;
    private final PlayerController pauseCounter;
    private final ScrollTaskScheduler viewCallbacks;
    private final ViewTypeHolderFactory sectionAdapter;
    private final AdsRouter appConfig;

    /**
     * Optional extra listener set by setItemListener. The bind callback reads it on each call and
     * skips it while it is null, so it may be set or replaced after construction.
     */
    CardClickListener2 holderListener;
    /**
     * Observers group of the FeedController made by the latest getAdapter call. It is null until
     * getAdapter has run, which matters to code that reads it, such as FeedDelegateAdapter.
     */
    ContentLoaderBase recyclerListener;

    public FeedComponent(AdsRouter appConfig,
                         PromotedListController holderRef,
                         ChannelCardInserter presenterRef,
                         VideoPlaybackTracker adapterHolder,
                         TabFactory2 loaderFactory,
                         LifecycleHub paginatorFactory,
                         CardStyle cardFactory,
                         PlayerController pauseCounter,
                         ScrollTaskScheduler viewCallbacks,
                         ArticleOpenHandler feedCallbacks,
                         FeedSource featureFlags) {
        this.appConfig = appConfig;
        this.feedCallbacks = feedCallbacks;
        // Read from this.appConfig, so the assignment of appConfig above must come first.
        this.feedModel = this.appConfig.getNewsFeed();
        this.featureFlags = featureFlags;
        this.holderRef = holderRef;
        this.presenterRef = presenterRef;
        this.adapterHolder = adapterHolder;
        this.loaderFactory = loaderFactory;
        this.paginatorFactory = paginatorFactory;
        this.cardFactory = cardFactory;
        // Every bind goes to adapterHolder, then holderRef, then holderListener if one is set.
        // Both card factories and the carousel factory get this same listener.
        CardClickListener2 clickListener = new CardClickListener2() {
            @Override
            public final void onItemBound(RecyclerView view, AdapterItem item) {
                FeedComponent.this.adapterHolder.onItemBound(view, item);
                FeedComponent.this.holderRef.onItemBound(view, item);
                if (holderListener != null) { holderListener.onItemBound(view, item); }
            }
        };
        ItemClickForwarder callback = new ItemClickForwarder(this);
        CompositeViewHolderFactory cards = new CompositeViewHolderFactory();
        // Exactly one card factory is added first: SecondaryCardAdapter for the main feed and
        // PrimaryCardAdapter for any other feed.
        if (this.featureFlags.feedType.isMainFeed()) {
            cards.addFactory(new SecondaryCardAdapter(clickListener, callback));
        }
        else {
            cards.addFactory(new PrimaryCardAdapter(clickListener, callback));
        }
        this.pauseCounter = pauseCounter;
        this.viewCallbacks = viewCallbacks;
        // The carousel factory is part of the composite returned by getHeaderDecor. It is also
        // returned alone by getFooter and handed to every FeedController.
        this.sectionAdapter = new CarouselViewHolderFactory(clickListener, callback);
        // The feed's list also holds a card of the carousels' kind: a "publisher" entry is listed
        // as its publisher's carousel card (PUBLISHERS_CAROUSEL_FEED), made by the carousel factory.
        cards.addFactory(this.sectionAdapter);
        this.contentAdapter = cards;
    }

    @Override
    public final ExpandableAdapter getAdapter() {
        // A new controller is built on each call. The main-feed flag becomes its hasFeed, which
        // lets pending cards and top sections be inserted.
        FeedController adapter = new FeedController(sectionAdapter,
                this.feedModel, cardFactory, loaderFactory, paginatorFactory,
                this.pauseCounter, this.viewCallbacks,
                this.featureFlags.feedType.isMainFeed(), feedCallbacks, this.featureFlags.feedType);
        // Each call repoints holderRef and presenterRef at the newest controller.
        holderRef.adapterListener = adapter;
        presenterRef.feedModel = adapter;
        this.recyclerListener = adapter.observers;
        return adapter;
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
        // Caps how many detached views of each type the pool keeps: 15 for FeedItem2 cards and 10
        // each for the other three types.
        RecyclerView.RecycledViewPool pool = recyclerView.getRecycledViewPool();
        pool.setMaxRecycledViews(FeedItem2.VIEW_TYPE, 15);
        pool.setMaxRecycledViews(ImageItem.VIEW_TYPE, 10);
        pool.setMaxRecycledViews(StaticFeedItem.TYPE_STATIC, 10);
        pool.setMaxRecycledViews(VideoFeedItem.TYPE_STANDARD, 10);
    }

    @Override
    public final void setItemListener(CardClickListener2 cardCallbacks) {
        holderListener = cardCallbacks;
    }

    @Override
    public final boolean isEnabled() {
        FeedType type = this.featureFlags.feedType;
        // True only for a feed that is not the main feed and is a city or video feed. A main feed
        // that is also a video feed gives false.
        return (!type.isMainFeed()) && ((type.isCityFeed()) || (type.isVideo()));
    }

    @Override
    public final SelectionState getSelection() {
        return new SelectionState(this.appConfig, this.featureFlags);
    }

    @Override
    public final ViewTypeHolderFactory getHeaderDecor() {
        return contentAdapter;
    }

    @Override
    public final ViewTypeHolderFactory getFooter() {
        return sectionAdapter;
    }

    @Override
    public final void refresh() {
        // pageIndex counts refresh calls not yet matched by a reset.
        pauseCounter.pageIndex++;
    }

    @Override
    public final void reset() {
        PlayerController counter = pauseCounter;
        // release runs only on the reset that brings the count to exactly zero. From 2, a reset
        // gives 1 and nothing else happens; from 1, it gives 0 and release is called.
        counter.pageIndex--;
        if (counter.pageIndex == 0) { counter.release(); }
    }

    @Override
    public final long getLastUpdateTime() {
        // Reads the period start stored for this feed source. invalidate saves it through the same
        // helper with the same key.
        return DiscoverCookieSource.getUpdatePeriodStart(this.featureFlags);
    }

    @Override
    public final void invalidate() {
        DiscoverCookieSource.saveUpdatePeriodStart(this.featureFlags);
    }

    @Override
    public final boolean isEmpty() {
        // Depends only on the feed type, not on how many items are loaded: it is true for the main
        // feed.
        return this.featureFlags.feedType.isMainFeed();
    }
}
