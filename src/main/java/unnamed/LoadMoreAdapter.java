/*
 * Wraps a StartPageSource in a list that asks a MoreItemsLoader for more items as the user nears
 * the end. It keeps its own copy of the wrapped items, kept in step by ItemsChangeRelay, with a
 * loading item appended while a load runs. loadMoreTask is posted by setLoader, by
 * WeakScrollListener on scrolls, and by itself after a load adds items; the loading flag stops
 * loads from overlapping.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Source wrapper that shows a loading item and asks a {@link MoreItemsLoader} for more items
 * when the list is scrolled close to its end.
 */
public final class LoadMoreAdapter implements StartPageSource {
    final StartPageSource wrapped;
    final RecyclerView recyclerView;
    /**
     * Captured once; the RecyclerView must already have a LinearLayoutManager, or the cast throws.
     */
    final LinearLayoutManager layoutManager;
    /**
     * A load starts when the last visible position is at least the wrapped size minus 8.
     */
    final int prefetchThreshold;
    private final WeakScrollListener scrollListener;
    final Runnable loadMoreTask;

    /**
     * Set from the start of a load until its callback, so tasks posted in between return early.
     */
    boolean loading;
    /**
     * True after a load that added no items; WeakScrollListener then skips callbacks with no
     * vertical movement.
     */
    boolean reachedEnd;
    boolean loadingItemShown;
    /**
     * The wrapped items in order, plus the loading item at the end while loadingItemShown is set.
     */
    final List<AdapterItem> items = new ArrayList<>();
    final AdapterObservers observers = new AdapterObservers();
    MoreItemsLoader loader;

    private CompositeViewHolderFactory loadingAdapter;
    private CompositeViewHolderFactory secondLoadingAdapter;

    public LoadMoreAdapter(StartPageSource wrapped, RecyclerView recyclerView) {
        this.wrapped = wrapped;
        this.recyclerView = recyclerView;
        layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        prefetchThreshold = 8;
        if (wrapped.getSize() > 0) {
            items.addAll(this.wrapped.getItemList());
        }

        this.wrapped.addObserver(new ItemsChangeRelay(this));
        scrollListener = new WeakScrollListener(this);
        loadMoreTask = new Runnable() {
            @Override
            public final void run() {
                // Wait for loading and initialization
                if (loading || loader == null) {
                    return;
                }

                // Get last visible element and check if we want to load more items
                int position = layoutManager.findLastVisibleItemPosition();
                // -1 means nothing is visible. The wrapped size excludes the loading item; e.g.
                // with 20 wrapped items, position 12 loads and position 11 returns.
                if (position == -1 || position < wrapped.getSize() - prefetchThreshold) {
                    return;
                }

                // Counted before the loading item is added; the callback removes it again before
                // comparing, so an equal count means the load added nothing.
                final int itemsSize = items.size();
                loading = true;
                if (!loadingItemShown) {
                    loadingItemShown = true;
                    final LoadMoreSpinnerItem loadingItem = new LoadMoreSpinnerItem();
                    items.add(loadingItem);
                    // Notify insertion after updating state
                    observers.notifyInserted(items.size() - 1, Collections.<AdapterItem>singletonList(loadingItem));
                }
                // load returns a task that is run at once; the callback may come later.
                loader.load(new ValueConsumer<Boolean>() {
                    @Override
                    public final void accept(Boolean result) {
                        if (loadingItemShown) {
                            loadingItemShown = false;
                            items.remove(items.size() - 1);
                            // Notify removal before updating state
                            observers.notifyRemoved(items.size(), 1);
                        }
                        loading = false;
                        reachedEnd = items.size() == itemsSize;
                        // E.g. 30 items and 10 arrive: 40 > 30, so reachedEnd is false and the
                        // position check runs again.
                        if (items.size() > itemsSize) {
                            // New items arrived, check again
                            recyclerView.post(loadMoreTask);
                        }
                    }
                }).run();
            }
        };
    }

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        // Built once and cached, combining the wrapped factory with one that inflates the loading
        // item.
        if (loadingAdapter == null) {
            loadingAdapter = new CompositeViewHolderFactory();
            loadingAdapter.addFactory(wrapped.getPrimaryFactory());
            // Layout containing the loading spinner
            loadingAdapter.addFactory(new SpinnerViewFactory(LoadMoreSpinnerItem.TYPE_LOADING, R.layout.load_more_spinner_item));
        }
        return loadingAdapter;
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
    }

    public final void setLoader(MoreItemsLoader loader) {
        boolean loaderUnset = this.loader == null;
        this.loader = loader;
        this.recyclerView.addOnScrollListener(scrollListener);
        // Only the first loader triggers an initial check; replacing a loader does not post again.
        if (loaderUnset) {
            // Schedule initial load
            this.recyclerView.post(loadMoreTask);
        }
    }

    @Override
    public final void addChangeListener(IndexListener listener) {
        wrapped.addChangeListener(listener);
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        // Range observers stay here because positions in this list differ from the wrapped source
        // while the loading item is shown.
        observers.addObserver(observer);
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        if (secondLoadingAdapter == null) {
            secondLoadingAdapter = new CompositeViewHolderFactory();
            secondLoadingAdapter.addFactory(wrapped.getSecondaryFactory());
            secondLoadingAdapter.addFactory(new SpinnerViewFactory(LoadMoreSpinnerItem.TYPE_LOADING, R.layout.load_more_spinner_item));
        }
        return secondLoadingAdapter;
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
        wrapped.removeChangeListener(listener);
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        observers.removeObserver(observer);
    }

    @Override
    public final int getCurrentIndex() {
        return wrapped.getCurrentIndex();
    }

    @Override
    public final ContentLoaderBase getDataSource() {
        return wrapped.getDataSource();
    }

    @Override
    public final int getSize() {
        return items.size();
    }

    @Override
    public final List<AdapterItem> getItemList() {
        return new ArrayList<>(items);
    }
}
