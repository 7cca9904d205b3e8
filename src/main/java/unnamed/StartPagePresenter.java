/*
 * Presents one start-page list, using the recycler view, scroll tracker, refresh header,
 * visibility tracker and scroll task scheduler taken from a CardHolder. Loads go through
 * loadContent. It starts the header spinner for user requests, tells every StartPageListener when
 * a load starts and ends, and leaves completion to the parent loader's checkAll when one exists.
 * Lifecycle calls are forwarded to that loader when it is present, and they toggle local flags
 * read by the banner rules, the adapter holder and onStart. Scroll helpers jump to the top or to
 * the first real content item.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.Iterator;
import java.util.List;

public final class StartPagePresenter implements RefreshListener, StartPageView {
    /**
     * Optional loader; every use is null-checked, and without it loads finish at once with true.
     */
    private final ContentLoaderBase parentDelegate;
    /**
     * Optional; scrollToTop resets its nested presenter, and activation toggles its loaded flag.
     */
    private final FeedState sessionHolder;
    private final RefreshHeaderView refreshView;
    final StartPageScrollTracker scrollContainer;
    /**
     * True from the start of loadContent until its wrapped callback runs; isLoading returns it.
     */
    boolean loading;
    final StartPageRecyclerView recyclerView;
    final ListenerSet<StartPageListener> listeners = new ListenerSet<>();
    private final View rootView;
    private final RefreshScrollListener scrollListener;
    private final ScrollBannerController scrollToTopController;
    private final ScrollTaskScheduler pullRefreshHolder;
    private final LifecycleHub visibilityTracker;
    /**
     * Set by onShown and cleared by onHidden; onStart restores the scroll offset only while it is
     * true.
     */
    private boolean visible;
    /**
     * True between onActivated and onDeactivated; isActivated, the first banner rule and the
     * adapter holder's active condition all return it.
     */
    boolean paused;

    public StartPagePresenter(CardHolder partialLayout, ContentLoaderBase parentDelegate, StartPageListener listener, FeedState sessionHolder, int index, boolean atTopInitially) {
        recyclerView = partialLayout.recyclerView;
        rootView = partialLayout.rootView;
        scrollContainer = partialLayout.scrollTracker;
        this.sessionHolder = sessionHolder;
        refreshView = partialLayout.refreshView;
        // The index argument is passed as the refresh header's offset.
        refreshView.setOffset(index);
        visibilityTracker = partialLayout.visibilityTracker;
        scrollToTopController = new ScrollBannerController((ViewGroup) rootView.findViewById(R.id.scroll_banner_container),
            new BannerVisibilityRule() {
                @Override
                public final boolean isVisible() {
                    return paused;
                }
            },
            new BannerVisibilityRule() {
                @Override
                public final boolean isVisible() {
                    // Checks item 0: if its view holder exists with a top of 0, the rule is false;
                    // if it is missing or offset, the rule follows whether the list can still
                    // scroll up.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(0);
                    return viewHolder == null || viewHolder.itemView.getTop() != 0 ? recyclerView.canScrollVertically(-1) : false;
                }
            },
            new Runnable() {
                @Override
                public final void run() {
                    scrollToFirstContent(null);
                }
            });
        // The scroll listener gets the refresh indicator view, a ResetScrollRunnable and the
        // tracker. It is registered both as a StartPageListener, so it hears when loads start and
        // end, and as a RecyclerView scroll listener.
        scrollListener = new RefreshScrollListener(rootView.findViewById(R.id.refresh_indicator), new ResetScrollRunnable(this), scrollContainer, atTopInitially);
        addListener(scrollListener);
        recyclerView.addOnScrollListener(scrollListener);
        AdapterHolder adapterHolder = partialLayout.adapterHolder;
        if (adapterHolder.adapter != null) {
            adapterHolder.adapter.getCurrentIndex();
        }
        // The banner controller listens both to RecyclerView scrolling and, through
        // addBoundsListener, to the tracker's bounds changes.
        recyclerView.addOnScrollListener(scrollToTopController);
        addBoundsListener(scrollToTopController);
        pullRefreshHolder = partialLayout.scrollTaskScheduler;
        ScrollTaskScheduler scrollTaskHolder = pullRefreshHolder;
        // The holder's scroll-listener consumer receives the scheduler.
        partialLayout.scrollListeners.accept(scrollTaskHolder);
        this.parentDelegate = parentDelegate;
        // The caller's listener joins the scroll listener, and both receive load notifications.
        listeners.add(listener);
        // Header refresh gestures come back through onRefreshRequested.
        this.refreshView.setListener(this);
        // The adapter holder treats the page as active exactly while paused is true.
        partialLayout.adapterHolder.activeCondition = new ActiveCondition() {
            @Override
            public final boolean isActive() {
                return paused;
            }
        };
    }

    /** The pull-to-refresh header asks for a refresh. */
    @Override
    public final void onRefreshRequested() {
        onRefresh();
    }

    @Override
    public final void onRefresh() {
        // The event is posted before the load starts. The load is user-requested, so the header
        // spinner runs until the result arrives.
        EventBus.post(new RefreshRequestedEvent());
        loadContent(null, true);
    }

    @Override
    public final void onScrollStateChanged(int state) {
        // Run deferred animations and resume scheduled tasks only when scrolling stops.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Assumes the adapter is set and is a StartPageAdapter when scrolling goes idle.
            StartPageAdapter adapter = (StartPageAdapter) recyclerView.getAdapter();
            RecyclerItemController recyclerItemController = adapter.binding;
            if (recyclerItemController != null) {
                recyclerItemController.runPendingAnimations();
            }
            pullRefreshHolder.start();
            return;
        }
        // Any other scroll state stops the scheduler until the next idle state.
        pullRefreshHolder.stop();
    }

    @Override
    public final void restoreState(Parcelable scrollState) {
        // Counterpart of saveState; both use the same layout manager's instance state.
        recyclerView.getLayoutManager().onRestoreInstanceState(scrollState);
    }

    @Override
    public final void addBoundsListener(BoundsChangeListener listener) {
        scrollContainer.addListener(listener);
    }

    @Override
    public final void setBannerListener(ScrollBannerListener bannerListener) {
        scrollToTopController.bannerListener = bannerListener;
    }

    @Override
    public final void refresh(final ValueConsumer<Boolean> callback) {
        loadContent(callback, true);
    }

    /**
     * Shared by onRefresh, refresh and ResetScrollRunnable; userRequested only controls the header
     * spinner. For example, refresh(cb) with no parentDelegate runs synchronously: the spinner
     * starts and listeners get onAttach, then loading clears, the spinner stops, listeners get
     * onAttachChanged(true) and cb receives true.
     */
    final void loadContent(final ValueConsumer<Boolean> callback, final boolean userRequested) {
        // A spinner that is already running is left alone rather than restarted.
        if (userRequested && !refreshView.isRefreshing()) {
            refreshView.startRefresh();
        }
        loading = true;
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((StartPageListener) it.next()).onAttach(this);
        }
        // Wraps the caller's callback so the loading flag, the spinner and the listeners are all
        // settled before the caller hears the result; a null callback is allowed.
        final ValueConsumer<Boolean> wrappedCallback = new ValueConsumer() {
            @Override
            public final void accept(Object o) {
                final Boolean result = (Boolean) o;
                loading = false;
                // Non-user loads never started the spinner, so they leave it as it is.
                if (userRequested) {
                    refreshView.setRefreshing(false);
                }
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((StartPageListener) it.next()).onAttachChanged(StartPagePresenter.this, result);
                }
                if (callback != null) {
                    callback.accept(result);
                }
            }
        };
        // Without a delegate the load counts as finished and successful immediately.
        if (parentDelegate == null) {
            wrappedCallback.accept(true);
        } else {
            parentDelegate.checkAll(wrappedCallback);
        }
    }

    @Override
    public final void setAtTop(boolean atTop) {
        RefreshScrollListener listener = scrollListener;
        // Updating only on a change keeps repeated calls with the same value from running update
        // again.
        if (listener.atTop != atTop) {
            listener.atTop = atTop;
            listener.update();
        }
    }

    @Override
    public final boolean scrollToTop(Runnable runnable) {
        // A feed nested in the page goes back to its start (the default list) first; its
        // presenter reports whether that changed anything.
        boolean result = sessionHolder != null && sessionHolder.presenter != null && sessionHolder.presenter.setActive(true);
        // Non-short-circuit OR: the scroll container is checked even when the nested list already
        // scrolled. The tracker's isAtTop is true while the list is scrolled away from its top.
        boolean scrolled = result | scrollContainer.isAtTop();
        // Without a caller action, a scroll that moves anything ends by redrawing item 0.
        if (runnable == null) {
            runnable = new NotifyFirstItemRunnable(this);
        }
        // When neither the nested feed nor the container reported a change, the action is dropped
        // but scrollToPosition is still issued. For example, false | false gives scrolled false,
        // no action runs and false is returned.
        if (!scrolled) {
            runnable = null;
        }
        scrollContainer.scrollToPosition(0, 0, runnable);
        return scrolled;
    }

    @Override
    public final boolean addListener(StartPageListener startPageListener) {
        return listeners.add(startPageListener);
    }

    @Override
    public final void setTopOffset(int offset) {
        // Stored directly in the tracker's field.
        scrollContainer.topOffset = offset;
    }

    @Override
    public final void removeBoundsListener(BoundsChangeListener listener) {
        scrollContainer.removeListener(listener);
    }

    @Override
    public final boolean removeListener(StartPageListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public final void onShown() {
        visible = true;
        if (parentDelegate != null) {
            parentDelegate.onVisible();
        }
    }

    @Override
    public final void onHidden() {
        visible = false;
        if (parentDelegate != null) {
            parentDelegate.onInvisible();
        }
    }

    @Override
    public final void onActivated() {
        // Marks the page active, marks the feed state loaded, resumes the delegate and starts both
        // trackers; onDeactivated undoes each step. The scheduler is also started and stopped by
        // onScrollStateChanged.
        paused = true;
        if (sessionHolder != null) {
            sessionHolder.loaded = true;
        }
        if (parentDelegate != null) {
            parentDelegate.onResume();
        }
        visibilityTracker.start();
        pullRefreshHolder.start();
    }

    @Override
    public final void onDeactivated() {
        paused = false;
        if (sessionHolder != null) {
            sessionHolder.loaded = false;
        }
        if (parentDelegate != null) {
            parentDelegate.onPause();
        }
        visibilityTracker.stop();
        pullRefreshHolder.stop();
    }

    @Override
    public final void onStop() {
        if (parentDelegate != null) {
            parentDelegate.onStop();
        }
    }

    @Override
    public final void onStart() {
        // Only a page that is currently shown restores its scroll offset; a hidden one skips it.
        if (visible) {
            scrollContainer.restoreScrollOffset();
        }
        if (parentDelegate != null) {
            parentDelegate.onStart();
        }
    }

    @Override
    public final void onDestroy() {
        if (parentDelegate != null) {
            parentDelegate.onDestroy();
        }
    }

    @Override
    public final View getView() {
        // The page's whole layout (the list sits inside its refresh wrapper), as the pager adds it.
        return rootView;
    }

    @Override
    public final int getScrollY() {
        return scrollContainer.getScrollY();
    }

    @Override
    public final void stopScroll() {
        recyclerView.stopScroll();
    }

    @Override
    public final Parcelable saveState() {
        return recyclerView.getLayoutManager().onSaveInstanceState();
    }

    @Override
    public final int getLastVisiblePosition() {
        // Requires a LinearLayoutManager; any other layout manager throws ClassCastException.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }

    @Override
    public final boolean isLoading() {
        return loading;
    }

    @Override
    public final View getRootView() {
        return rootView;
    }

    @Override
    public final boolean isActivated() {
        return paused;
    }

    @Override
    public final void scrollToFirstContent(Runnable runnable) {
        StartPageAdapter smartAdapter = (StartPageAdapter) recyclerView.getAdapter();
        List<AdapterItem> items = smartAdapter.getItems();

        Pair<Integer, Boolean> index = null;

        // Finds the first real content item; a SectionItem just before it is targeted so the
        // header stays visible.
        for (int i = 0; i < items.size(); i++) {
            AdapterItem layout = items.get(i);
            // skip over no-content things
            boolean content = layout instanceof ItemCell || layout instanceof ArticleCardItem || layout instanceof FeedItem2 || layout instanceof NewsCardModel || layout instanceof AdAdapterItem;
            if (content) {
                if (i > 0 && items.get(i - 1) instanceof SectionItem) {
                    index = Pair.create(i - 1, true);
                } else {
                    index = Pair.create(i, false);
                }
                break;
            }
        }

        // For items [non-content, SectionItem, ArticleCardItem], the loop stops at 2 and picks (1,
        // true), so the section header is scrolled to with offset 0. For [non-content,
        // ArticleCardItem] it picks (1, false). With no content item nothing scrolls and runnable
        // never runs.
        if (index != null) {
            int position = index.first;
            boolean hasHeader = index.second;
            if (hasHeader) {
                scrollContainer.scrollToPosition(position, 0, runnable);
            } else {
                // The offset is the sum of two dimensions; for example, 24 px and 48 px give 72.
                Resources resources = rootView.getContext().getResources();
                int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.start_page_first_content_offset);
                int dimensionPixelSize2 = resources.getDimensionPixelSize(R.dimen.start_page_header_offset);
                int offset = dimensionPixelSize + dimensionPixelSize2;
                scrollContainer.scrollToPosition(position, offset, runnable);
            }
        }
    }
}
