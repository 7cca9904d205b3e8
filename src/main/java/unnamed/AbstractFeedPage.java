/*
 * Shows a feed in a RecyclerView, keeps it in step with a FeedItemSource, and drives
 * pull-to-refresh, paging and ad placeholders. The constructor registers a list observer that
 * forwards each change to the adapter while the page is visible; otherwise it sets pendingRefresh,
 * and onStart replays that flag through notifyAllChanged. A full reload clears the list, takes a
 * new ad source, adds the header, lets the ad manager insert ads, appends the items and adds a
 * type 2 item when hasFlaggedItem is false. accept, called with the top holder, pages in more
 * items at spinner rows and fills ad placeholders. onShown and onHidden track when active, visible
 * and refreshEnabled are all true together.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView.LayoutManager;

import com.opera.android.custom_views.swipe_to_refresh.RefreshView;
import com.opera.android.news.social.widget.FeedRecyclerView;
import com.opera.android.startpage.layout.page_layout.SwipeRefreshGestureHandler;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Base feed page that mirrors an FeedItemSource list into a RecyclerView, adds a header, spinner,
 * error and ad items, and drives pull-to-refresh. Subclasses supply the views, layout manager and
 * item list.
 */
public abstract class AbstractFeedPage implements ItemConsumer, StartPageView {
    /**
     * Wraps the same FeedItemSource that getItems returns; setupAdapter registers its view types.
     */
    protected ItemAdapter<FeedItem<?>> adapter;
    /**
     * Created in the constructor; the load callbacks still null-check it before use.
     */
    RefreshHelper refreshHelper;
    final ScrollHelper scrollHelper;
    /**
     * Inserts ads into each loaded batch, and its adStore holds the pending and loaded ads that
     * accept uses to fill placeholders; every full reload gives it a new source from createSource.
     */
    final AdManager2 loader;
    /**
     * True from the start of a load until its success or error callback; isLoading reports it.
     */
    boolean loading;
    /**
     * Set by onActivated and onDeactivated; item clicks are ignored while it is false.
     */
    boolean active;
    View rootView;
    /**
     * Set when the list changes while the page is not visible; onStart consumes it.
     */
    boolean pendingRefresh;
    /**
     * Set by onStart, cleared by onStop and reset; chooses between notifying the adapter and
     * deferring.
     */
    boolean visible;
    private int feedId;
    /**
     * Cleared by onPause and reset, set again by onResume.
     */
    private boolean refreshEnabled = true;
    /**
     * Gets onAttach when refresh starts and onAttachChanged(page, true or false) when it ends.
     */
    final ListenerSet<StartPageListener> listeners = new ListenerSet<>();

    /**
     * The order of steps matters. createView runs before the first getRecyclerView, getRefreshView
     * or getGestureHandler call, so a subclass can build those views there. Because these abstract
     * methods run inside the superclass constructor, subclass field initializers have not run yet
     * when they are called.
     */
    AbstractFeedPage(LayoutInflater inflater, ViewGroup parent, int feedId) {
        this.feedId = feedId;
        this.loader = new AdManager2(createSource());
        this.adapter = new ItemAdapter<>(this.getItems());
        this.rootView = this.createView(inflater, parent);
        // Every callback follows one pattern: when the page is visible, notify the adapter and
        // reinitialize the RecyclerView; otherwise set pendingRefresh so that onStart replays the
        // whole list later.
        this.getItems().addObserver(new ListChangeObserver() {
            @Override
            public final void onCleared() {
                if(AbstractFeedPage.this.visible) {
                    AbstractFeedPage.this.adapter.notifyDataSetChanged();
                    AbstractFeedPage.this.getRecyclerView().initialize();
                } else {
                    AbstractFeedPage.this.pendingRefresh = true;
                }

            }

            @Override
            public final void onRangeReplaced(int at, Collection items) {
                if(AbstractFeedPage.this.visible) {
                    AbstractFeedPage.this.adapter.notifyItemRangeChanged(at, items.size());
                    AbstractFeedPage.this.getRecyclerView().initialize();
                } else {
                    AbstractFeedPage.this.pendingRefresh = true;
                }

            }

            // Unlike the other callbacks, this one reinitializes the RecyclerView only when the
            // page is also active.
            @Override
            public final void onReplaced(int at, Object feedItem) {
                FeedItem item = (FeedItem)feedItem;
                if(AbstractFeedPage.this.visible) {
                    AbstractFeedPage.this.adapter.notifyItemChanged(at, item);
                    if(AbstractFeedPage.this.active) {
                        AbstractFeedPage.this.getRecyclerView().initialize();
                    }
                } else {
                    AbstractFeedPage.this.pendingRefresh = true;
                }

            }

            @Override
            public final void onDataSetChanged(Collection items) {
                if(AbstractFeedPage.this.visible) {
                    AbstractFeedPage.this.adapter.notifyDataSetChanged();
                    AbstractFeedPage.this.getRecyclerView().initialize();
                } else {
                    AbstractFeedPage.this.pendingRefresh = true;
                }

            }

            @Override
            public final void onRemoved(int at) {
                if(AbstractFeedPage.this.visible) {
                    AbstractFeedPage.this.adapter.notifyItemRemoved(at);
                    AbstractFeedPage.this.getRecyclerView().initialize();
                } else {
                    AbstractFeedPage.this.pendingRefresh = true;
                }

            }

            @Override
            public final void onRangeInserted(int at, Collection items) {
                if(AbstractFeedPage.this.visible) {
                    AbstractFeedPage.this.adapter.notifyItemRangeInserted(at, items.size());
                    AbstractFeedPage.this.getRecyclerView().initialize();
                } else {
                    AbstractFeedPage.this.pendingRefresh = true;
                }

            }

            // Only a count is reported, so the removed range is always taken to start at position
            // 0.
            @Override
            public final void onRangeRemoved(int count) {
                if(AbstractFeedPage.this.visible) {
                    AbstractFeedPage.this.adapter.notifyItemRangeRemoved(0, count);
                    AbstractFeedPage.this.getRecyclerView().initialize();
                } else {
                    AbstractFeedPage.this.pendingRefresh = true;
                }

            }

            @Override
            public final void onInserted(int at) {
                if(AbstractFeedPage.this.visible) {
                    AbstractFeedPage.this.adapter.notifyItemInserted(at);
                    AbstractFeedPage.this.getRecyclerView().initialize();
                } else {
                    AbstractFeedPage.this.pendingRefresh = true;
                }

            }
        });
        this.scrollHelper = new ScrollHelper(this.getRecyclerView());
        this.refreshHelper = new RefreshHelper(this.getRefreshView(), this.getRecyclerView()) {
            @Override
            protected final String getRefreshText(Resources resources) {
                return resources.getString(R.string.pull_to_refresh);
            }
        };
        // The gesture handler sends pull gestures to refreshHelper and watches the recycler view
        // as its content.
        this.getGestureHandler().refreshListener = this.refreshHelper;
        this.getGestureHandler().contentView = this.getRecyclerView();
        LayoutManager layoutManager = this.createLayoutManager(parent.getContext());
        this.getRecyclerView().setLayoutManager(layoutManager);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration();
        // Orientation 0 is passed as it stands to DividerItemDecoration.
        dividerDecoration.setOrientation(0);
        this.getRecyclerView().addItemDecoration(dividerDecoration);
        this.getRecyclerView().setItemAnimator(new SlideItemAnimator(new AnimationTimings2(parent.getResources().getInteger(R.integer.news_feed_animate_duration_add), parent.getResources().getInteger(R.integer.news_feed_animate_duration_remove)), 1));
        // The refresh helper identifies this page by the feed id written as a decimal string.
        this.refreshHelper.setPageId(String.valueOf(this.feedId));
        // A pull posts a ResumeEvent and then runs a full reload with no callback.
        this.refreshHelper.setListener(new RefreshListener() {
            @Override
            public final void onRefreshRequested() {
                EventBus.post(new ResumeEvent());
                AbstractFeedPage.this.refresh((ValueConsumer)null);
            }
        });
        // The first load runs only when the source starts out empty. The header is added before
        // the load, so it is item 0.
        if(this.getItems().size() == 0) {
            this.loading = true;
            this.addHeaderIfNeeded();
            this.getItems().refresh(new DataCallback() {
                @Override
                public final void onError(int error, String reason) {
                    AbstractFeedPage.this.loading = false;
                    AbstractFeedPage.this.getItems().addItem(new FeedItem(1, UUID.randomUUID().toString(), (Object)null));
                    if(AbstractFeedPage.this.refreshHelper != null) {
                        AbstractFeedPage.this.refreshHelper.setEnabled(false);
                    }

                    AbstractFeedPage.this.refresh((ValueConsumer)null);
                }

                @Override
                public final void onSuccess(List<FeedItem<?>> items) {
                    AbstractFeedPage.this.loading = false;
                    if(AbstractFeedPage.this.refreshHelper != null) {
                        if(!AbstractFeedPage.this.refreshHelper.isRefreshing()) {
                            AbstractFeedPage.this.refreshHelper.startRefresh();
                        }

                        // clear must come first: addHeaderIfNeeded then sees an empty list and
                        // places the header before the new items.
                        AbstractFeedPage.this.getItems().clear();
                        AbstractFeedPage.this.loader.setAdSource(createSource());
                        AbstractFeedPage.this.addHeaderIfNeeded();
                        AbstractFeedPage.this.loader.insertAds(0, items);
                        AbstractFeedPage.this.getItems().addAll(items);
                        // The type 2 row uses SimpleTextHolder; clicking it reloads the feed
                        // through onItemClicked.
                        if(!AbstractFeedPage.this.getItems().hasFlaggedItem()) {
                            AbstractFeedPage.this.getItems().addItem(new FeedItem(2, UUID.randomUUID().toString(), (Object)null));
                        }

                        AbstractFeedPage.this.refresh((ValueConsumer)null);
                    }
                }
            });
        }

        // The recycler view reports back to this page, for example through accept with its top
        // holder.
        this.getRecyclerView().listener = this;
        this.getRecyclerView().setAdapter(this.adapter);
        this.setupAdapter(this.adapter);
        // Clicks are dropped while the page is inactive or when the holder has no item bound.
        this.adapter.itemClickListener = (viewHolder, view, object, clickedType) -> {
            if(this.active && viewHolder.getItem() != null) {
                this.onItemClicked(viewHolder, view, object, clickedType);
            }
        };
    }

    /**
     * Builds a new ad selection policy from the ads service; it is called once in the constructor
     * and again on each full reload.
     */
    static AdSelectionPolicy<ItemSelector> createSource() {
        return AppContext.getAdsService().createFeedDataSource().get();
    }

    protected abstract LayoutManager createLayoutManager(Context ctx);

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    @Override
    public final void onScrollStateChanged(int newState) {
        // Only once the scroll has come to rest is the active holder picked again from what is
        // visible.
        if(newState == ViewPager.SCROLL_STATE_IDLE) {
            FeedRecyclerView rv = this.getRecyclerView();
            rv.selectActiveHolder(rv.resetScrollOffset());
        }

    }

    @Override
    public final void restoreState(Parcelable state) {
        this.getRecyclerView().getLayoutManager().onRestoreInstanceState(state);
    }

    @Override
    public final void addBoundsListener(BoundsChangeListener boundsChangeListener) {
        this.scrollHelper.addBoundsListener(boundsChangeListener);
    }

    /**
     * The numbers passed here match the FeedItem types used elsewhere: 3 spinner, 1 error, 2 the
     * text row that reloads, 5 the header made by addHeaderIfNeeded, and 4176 the ad placeholder
     * that accept fills. An override that does not call this method leaves those types
     * unregistered.
     */
    protected void setupAdapter(ItemAdapter<FeedItem<?>> adapter) {
        adapter.registerViewType(3, PullSpinnerHolder.FACTORY);
        adapter.registerViewType(1, ErrorHolder.FACTORY);
        adapter.registerViewType(2, SimpleTextHolder.FACTORY);
        adapter.registerViewType(5, CounterHolder.FACTORY);
        AdManager2 manager = this.loader;
        // The view types of the ad cards that the ad view holder factory builds.
        int[] adTypes = new int[]{RatedAdViewType.TYPE_CUSTOM_SMALL, RatedAdViewType.TYPE_SMALL, RatedAdViewType.TYPE_CUSTOM_LARGE, RatedAdViewType.TYPE_LARGE,
                SizedAd.TYPE_SMALL, SizedAd.TYPE_MEDIUM, SizedAd.TYPE_LARGE, SizedAd.TYPE_FULL,
                NativeAdRenderer.VIEW_TYPE_SMALL, NativeAdRenderer.VIEW_TYPE_LARGE,
                MintegralNativeAdItem.TYPE_SMALL, MintegralNativeAdItem.TYPE_LARGE,
                NativeAdLayoutType.VIEW_TYPE_APP_INSTALL_SMALL, NativeAdLayoutType.VIEW_TYPE_SMALL, NativeAdLayoutType.VIEW_TYPE_APP_INSTALL, NativeAdLayoutType.VIEW_TYPE_LARGE,
                MyTargetNativeAdItem.TYPE_SMALL, MyTargetNativeAdItem.TYPE_CARDS, MyTargetNativeAdItem.TYPE_DEFAULT,
                DuNativeAdViewType.TYPE_SMALL, DuNativeAdViewType.TYPE_LARGE};
        int count = adTypes.length;

        for(int index = 0; index < count; ++index) {
            int adType = adTypes[index];
            // Each ad type gets its own item id through AdFeedItem.toItemId, so every size of every
            // ad card has its own view holder factory.
            adapter.registerViewType(AdFeedItem.toItemId(adType), new AdHolderFactory(manager, adType));
        }

        // Matches the placeholder type that accept looks for.
        adapter.registerViewType(4176, PlaceholderHolder.factory);
    }

    /**
     * Type 2 rows reload the feed. Other rows act only on the "holder" click type when their data
     * is BaseContent: ContentItem2 goes to onContentClicked, other content with a non-empty
     * artifactId goes to onSocialClick, and everything else is ignored.
     */
    protected void onItemClicked(StableIdItemHolder<FeedItem<?>> holder, View clickedView, FeedItem<?> item, String clickedType) {
        if(item.getType() == 2) {
            this.refresh((ValueConsumer)null);
        } else if("holder".equals(clickedType)) {
            BaseContent content;
            if(item.data instanceof BaseContent) {
                content = (BaseContent)item.data;
                if (content instanceof ContentItem2) {
                    AppContext.getNewsFacade().getComponents().onContentClicked((ContentItem2) content);
                } else if (!TextUtils.isEmpty(content.artifactId)) {
                    AppContext.getNewsFacade().getComponents().onSocialClick(content);
                }
            }
        }

    }

    @Override
    public final void accept(FeedViewHolder<?> currentTop) {
        // An adapter position of -1 means the holder is not bound to a row, and nothing is done.
        int start = currentTop.getAdapterPosition();
        if(start != -1) {
            int step = 0;
            // Trigger loading more items if a spinner is among the next few positions
            for(int position = start; position < this.adapter.getItemCount() && step < 5; ++position, ++step) {
                FeedItem<?> item = this.getItems().getItemAt(position);
                if(item.type == 3 && !item.hasFlag(16)) {
                    FeedItem<?> item1 = this.getItems().getItemAt(position);
                    item1.addFlag(16);
                    this.getItems().applyUpdate((FeedItem) item1, new DataCallback() {
                        private final ValueConsumer<Boolean> callback = null;

                        @Override
                        public final void onError(int error, String reason) {
                            item1.removeFlag(16);
                            if(callback != null) {
                                callback.accept(Boolean.valueOf(true));
                            }

                        }

                        @Override
                        public final void onSuccess(List<FeedItem<?>> items) {
                            item1.removeFlag(16);
                            // The spinner's index is looked up again because the list may have
                            // changed during the load. If the spinner is gone (-1), the loaded
                            // items are dropped. For example, a spinner at 20 followed by 10
                            // loaded items leaves those items at rows 20 to 29.
                            int at = AbstractFeedPage.this.getItems().indexOf(item1);
                            if(at >= 0) {
                                AbstractFeedPage.this.loader.insertAds(at, items);
                                // The spinner gives way to the loaded items at its place.
                                AbstractFeedPage.this.getItems().remove(at);
                                AbstractFeedPage.this.getItems().insertItems(at, items);
                            }

                            if(callback != null) {
                                callback.accept(Boolean.valueOf(true));
                            }

                        }
                    });
                    // Only one spinner load is started per call.
                    break;
                }
            }

            // Fill the first pending ad placeholder among the next few positions
            for(int position = 0; start < this.adapter.getItemCount() && position < 4; ++start, ++position) {
                FeedItem<?> item = this.getItems().getItemAt(start);
                if(item.type == 4176 && !item.hasFlag(4194304)) {
                    FeedItem<Integer> item1 = this.getItems().getItemAt(start);
                    item1.addFlag(4194304);
                    AdManager2 manager = this.loader;
                    int placeholderId = item1.data.intValue();
                    FeedAdCallback callback = (adItem) -> {
                        if(adItem != null) {
                            int at = this.getItems().indexOf(item1);
                            if(at >= 0) {
                                this.getItems().replaceItem(at, adItem);
                            }

                            item1.removeFlag(4194304);
                        }

                    };
                    AdStore store = manager.adStore;
                    // A pending ad is taken out of pendingAds; when there is none, the entry in
                    // loadedAds is looked up and left in place.
                    PendingAd ad = store.pendingAds.remove(Integer.valueOf(placeholderId));
                    if(ad == null) {
                        ad = store.loadedAds.get(placeholderId);
                    }

                    if(ad != null) {
                        ad.whenReady((awaitingAd) -> {
                            AdManager2.deliverAd(callback, awaitingAd);
                        });
                    }
                    // Only the first unflagged placeholder is handled, and the method ends here.
                    return;
                }
            }
        }

    }

    public final void onEventIgnored(PageEvent event) {
    }

    @Override
    public void refresh(ValueConsumer<Boolean> callback) {
        if(!this.refreshHelper.isRefreshing()) {
            this.refreshHelper.startRefresh();
        }

        this.loading = true;
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            StartPageListener listener = (StartPageListener)iterator.next();
            listener.onAttach(this);
        }

        this.getItems().refresh(new DataCallback() {
            @Override
            public final void onError(int error, String reason) {
                AbstractFeedPage.this.loading = false;
                if(AbstractFeedPage.this.refreshHelper != null) {
                    // Turns pull-to-refresh back on after the constructor's error path disabled
                    // it.
                    if(!AbstractFeedPage.this.refreshHelper.enabled) {
                        AbstractFeedPage.this.refreshHelper.setEnabled(true);
                    }

                    AbstractFeedPage.this.refreshHelper.setRefreshing(false);
                    if(!AbstractFeedPage.this.getItems().hasFlaggedItem()) {
                        AbstractFeedPage.this.getItems().clear();
                        AbstractFeedPage.this.addHeaderIfNeeded();
                        AbstractFeedPage.this.getItems().addItem(new FeedItem(2, UUID.randomUUID().toString(), (Object)null));
                    }

                    if(callback != null) {
                        callback.accept(Boolean.valueOf(true));
                    }

                    Iterator iterator = AbstractFeedPage.this.listeners.iterator();

                    while(iterator.hasNext()) {
                        StartPageListener listener = (StartPageListener)iterator.next();
                        listener.onAttachChanged(AbstractFeedPage.this, false);
                    }

                }
            }

            @Override
            public final void onSuccess(List<FeedItem<?>> items) {
                AbstractFeedPage.this.loading = false;
                if(AbstractFeedPage.this.refreshHelper != null) {
                    if(!AbstractFeedPage.this.refreshHelper.enabled) {
                        AbstractFeedPage.this.refreshHelper.setEnabled(true);
                    }

                    AbstractFeedPage.this.refreshHelper.setRefreshing(false);
                    AbstractFeedPage.this.getItems().clear();
                    AbstractFeedPage.this.loader.setAdSource(createSource());
                    AbstractFeedPage.this.addHeaderIfNeeded();
                    AbstractFeedPage.this.loader.insertAds(0, items);
                    AbstractFeedPage.this.getItems().addAll(items);
                    if(!AbstractFeedPage.this.getItems().hasFlaggedItem()) {
                        AbstractFeedPage.this.getItems().addItem(new FeedItem(2, UUID.randomUUID().toString(), (Object)null));
                    }

                    if(callback != null) {
                        callback.accept(Boolean.valueOf(true));
                    }

                    Iterator iterator = AbstractFeedPage.this.listeners.iterator();

                    while(iterator.hasNext()) {
                        StartPageListener listener = (StartPageListener)iterator.next();
                        listener.onAttachChanged(AbstractFeedPage.this, true);
                    }

                }
            }
        });
    }

    @Override
    public final void setAtTop(boolean atTop) {
    }

    @Override
    public final boolean scrollToTop(Runnable callback) {
        // The callback is passed on only when there is a scroll offset, and that flag is returned.
        // At the top, for example, the method returns false and passes no callback.
        boolean hasAnimator = this.scrollHelper.hasScrollOffset();
        this.scrollHelper.smoothScrollTo(0, 0, !hasAnimator?null:callback);
        return hasAnimator;
    }

    @Override
    public final boolean addListener(StartPageListener listener) {
        return this.listeners.add(listener);
    }

    @Override
    public final void setTopOffset(int offset) {
        // The offset is stored on the scroll helper.
        this.scrollHelper.offset = offset;
    }

    @Override
    public final void removeBoundsListener(BoundsChangeListener boundsChangeListener) {
        this.scrollHelper.removeBoundsListener(boundsChangeListener);
    }

    @Override
    public final void scrollToFirstContent(Runnable onTargetReached) {
        this.scrollHelper.smoothScrollTo(0, 0, onTargetReached);
    }

    @Override
    public final boolean removeListener(StartPageListener listener) {
        return this.listeners.remove(listener);
    }

    protected abstract FeedItemSource getItems();

    public abstract FeedRecyclerView getRecyclerView();

    public abstract RefreshView getRefreshView();

    public abstract SwipeRefreshGestureHandler getGestureHandler();

    @Override
    public final void onActivated() {
        this.active = true;
        if(this.refreshEnabled && this.visible) {
            this.onShown();
        }

    }

    @Override
    public final void onDeactivated() {
        this.active = false;
        if(this.refreshEnabled && this.visible) {
            this.onHidden();
        }

    }

    @Override
    public final void onStart() {
        // visible is set before notifyAllChanged, so any observer callback it triggers takes the
        // visible branch.
        this.visible = true;
        if(this.pendingRefresh) {
            this.getItems().notifyAllChanged();
            this.pendingRefresh = false;
        }

        if(this.active && this.refreshEnabled) {
            this.onShown();
        }

    }

    @Override
    public final void onStop() {
        this.visible = false;
        if(this.active && this.refreshEnabled) {
            this.onHidden();
        }

    }

    public final void onPause() {
        this.refreshEnabled = false;
        if(this.active && this.visible) {
            this.onHidden();
        }

    }

    public final void onResume() {
        this.refreshEnabled = true;
        // Bounds are refreshed whenever the page is active, even while it is not visible.
        if(this.active) {
            this.scrollHelper.updateBounds();
        }

        if(this.active && this.visible) {
            this.onShown();
        }

    }

    public void reset() {
        // Clears all three lifecycle flags without calling onHidden.
        this.active = false;
        this.refreshEnabled = false;
        this.visible = false;
    }

    public abstract void onShown();

    public abstract void onHidden();

    @Override
    public final int getScrollY() {
        return this.scrollHelper.getScrollY();
    }

    @Override
    public final void stopScroll() {
        this.getRecyclerView().stopScroll();
    }

    @Override
    public final Parcelable saveState() {
        return this.getRecyclerView().getLayoutManager().onSaveInstanceState();
    }

    @Override
    public final int getLastVisiblePosition() {
        // Returns the adapter position of the last holder that resetScrollOffset reports, or -1
        // when it reports none.
        List<FeedViewHolder<?>> visibleViews = this.getRecyclerView().resetScrollOffset();
        return visibleViews != null && !visibleViews.isEmpty()?((FeedViewHolder)visibleViews.get(visibleViews.size() - 1)).getAdapterPosition():-1;
    }

    @Override
    public final boolean isLoading() {
        return this.loading;
    }

    protected final void addHeaderIfNeeded() {
        // An empty list, or one whose first item is not type 5, gets a header that carries the
        // feed id. A list that already starts with a header is left as it is.
        if(this.getItems().size() <= 0 || this.getItems().getItemAt(0).getType() != 5) {
            this.getItems().addItem(new FeedItem(5, UUID.randomUUID().toString(), Integer.valueOf(this.feedId)));
        }

    }

    @Override
    public final View getRootView() {
        return this.rootView;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final boolean isActivated() {
        return this.active;
    }

    @Override
    public final View getView() {
        return this.rootView;
    }

    /** A pull on the list reloads the feed. */
    @Override
    public final void onRefresh() {
        refresh(null);
    }

    @Override
    public void onDestroy() {
        reset();
    }

    /** The feed pages show no scroll-to-top banner. */
    @Override
    public final void setBannerListener(ScrollBannerListener bannerListener) {
    }

}
