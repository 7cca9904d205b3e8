/*
 * Drives the loading and timed refreshing of a list. At construction it wires three loaders into a
 * composite loader, starts the first load and subscribes to refresh-period changes. Requests go
 * through a LoadQueue, whose loaders report back through deliverResults; that method resets the
 * refresh timer, recomputes the adapter state and notifies callbacks. shouldRefresh compares the
 * last update time with the shared period and either loads now or schedules itself through a
 * weakly held runnable. Lifecycle calls start, stop and detach this machinery, and after destroy
 * the guarded lifecycle methods do nothing.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RefreshController implements Refreshable, BooleanCallbackSource, StartPageSource, ContentLoaderBase {
    public final ListController controller;
    public AnimationMarker listener;
    public int pageCount;
    /**
     * Set by refresh while paused; in that case refresh does nothing else.
     */
    public boolean pendingRefresh;
    public boolean paused;

    final ExpandableAdapter adapterCache;
    /**
     * Read once from the list controller; when no reload is pending, finishing loaders pass their
     * result to the cache's draggable flag only if this is set.
     */
    final boolean keepAlive;

    final CompositeLoader newerList;
    final LoadQueue queue;

    private final Runnable refreshRunnable;
    private PeriodChangeListener periodListener;
    private boolean started;
    private HashSet<IndexListener> stateListeners;

    /**
     * Holds the last value passed to setState, or 0 before the first call.
     */
    private int state;

    /**
     * Set on destroy; isActive reads it so that later lifecycle calls return early.
     */
    boolean detached;
    /**
     * startLoad runs only while both loadedOnce and loading are false; RefreshDoneCallback and
     * RefreshLoader set loadedOnce, and refresh clears both flags.
     */
    boolean loadedOnce;
    boolean loading;

    boolean needsReload;
    int loadedCount;
    /**
     * Null until shouldRefresh records, for an empty list, whether it triggered a load;
     * deliverResults turns a stored true into false when it posts an active event.
     */
    Boolean lastResult;

    //scheduled refresh boolean
    boolean refreshScheduled;

    final HashSet<Object> observers;

    /**
     * Shared by every controller; one hour unless a PeriodEvent replaces it.
     */
    static long refreshPeriod;
    static {
        refreshPeriod = TimeUnit.HOURS.toMillis(1);
    }

    public RefreshController(ListController controller) {
        // Created first because startLoad, called later in this constructor, goes through the
        // queue.
        this.queue = new LoadQueue(this);
        this.stateListeners = new HashSet<>();
        this.observers = new HashSet<>();
        this.controller = controller;
        // The runnable holds this controller only through a weak reference.
        this.refreshRunnable = new WeakRefreshRunnable(new WeakReference<>(this));

        LoaderChangeListener loaderListener = new LoaderChangeListener(this);
        this.adapterCache = this.controller.getAdapter();
        this.keepAlive = this.controller.isEnabled();

        final LoaderSet loaderSet = this.controller.getSelection();
        loaderSet.owner = this;

        // The older-direction loader is wrapped in a PagedBuffer and passed between the newer and
        // refresh loaders.
        PagedBuffer deduplicate = new PagedBuffer<>(loaderSet.loaders.get(LoadDirection.OLDER));
        this.newerList = new CompositeLoader(loaderSet.loaders.get(LoadDirection.NEWER), deduplicate, loaderSet.loaders.get(LoadDirection.REFRESH));
        // Set before startLoad, so state changes during the first load already reach
        // LoaderChangeListener.
        this.newerList.stateListener = loaderListener;

        startLoad();

        this.periodListener = new PeriodChangeListener(this);
        // Registered here and unregistered only in onDestroy.
        EventBus.register(this.periodListener);
    }

    /**
     * Every loader's finish calls this with its own callback list. With updateState true, the
     * controller resets (cancelling the timer, invalidating and rechecking) unless a notify is
     * pending and the load failed.
     */
    final void deliverResults(List<ValueConsumer<Boolean>> callbacks, boolean success, boolean updateState) {
        if(updateState && (!newerList.pendingNotify || success)) {
            reset();
        }

        updateState();

        // For a list that is still empty after its first load, a stored true lastResult is
        // consumed once and announced as an active event.
        if(controller.isEmpty()) {
            if(loadedOnce) {
                if(lastResult != null && lastResult) {
                    lastResult = false;
                    EventBus.post(new ActiveEvent(true));
                }
            }
        }

        // The callbacks are copied and the list cleared before any is called, so a callback that
        // queues a new request adds to an empty list rather than being called again in this pass.
        ArrayList cache = new ArrayList<ValueConsumer<Boolean>>(callbacks);
        callbacks.clear();

        for(Object cacheItem : cache) {
            ValueConsumer callback = (ValueConsumer)cacheItem;
            callback.accept(success);
        }
    }

    /**
     * Returns whether it started a load. For example, lastUpdate 1,000,000 with a period of
     * 3,600,000 checked at now 2,000,000 gives msLeft 2,600,000, so the runnable is posted with
     * that delay; at now 5,000,000, msLeft is negative and a load starts.
     */
    boolean shouldRefresh(boolean animate) {
        boolean triggeredLoad = false;
        if(started) {
            long lastUpdate = controller.getLastUpdateTime();
            // -1 means the list was never updated, so the initial load path runs instead of the
            // timer.
            if(lastUpdate == -1) {
                triggeredLoad = true;
                startLoad();
            } else {
                long now = System.currentTimeMillis();
                long sinceUpdate = lastUpdate + refreshPeriod;
                long msLeft = sinceUpdate - now;
                // While a notify is pending, neither a load nor a timer starts.
                if(!newerList.pendingNotify) {
                    if(msLeft <= 0) {
                        triggeredLoad = true;
                        cancelRefresh();
                        // An animated check goes through loadOlder, which queues on the refresh
                        // path; otherwise an OlderLoader starts on the primary source if none is
                        // running.
                        if(animate) {
                            queue.loadOlder((ValueConsumer<Boolean>)null);
                        } else {
                            LoadQueue pending = queue;
                            if(pending.olderCall == null) {
                                pending.olderCall = pending.createOlderLoader();
                                pending.owner.newerList.loadPrimary(pending.olderCall);
                            }
                        }
                    } else if(!refreshScheduled) {
                        refreshScheduled = true;
                        UiThreads.postDelayed(refreshRunnable, msLeft);
                    }
                }
            }
        }
        // lastResult is recorded only once for an empty list, and the event is posted only after a
        // first load, carrying whether no load was needed.
        if(controller.isEmpty()) {
            if(lastResult == null) {
                lastResult = triggeredLoad;
                if(loadedOnce) {
                    EventBus.post(new ActiveEvent(!triggeredLoad));
                }
            }
        }
        return triggeredLoad;
    }

    /**
     * The two flags make this start at most one load until refresh clears them. A list never
     * updated (time -1) loads through loadOlder, any other through loadNewer.
     */
    final void startLoad() {
        if(!loadedOnce && !loading) {
            loading = true;
            RefreshDoneCallback doneCallback = new RefreshDoneCallback(this);
            if(controller.getLastUpdateTime() == -1) {
                queue.loadOlder(doneCallback);
            } else {
                queue.loadNewer(doneCallback);
            }
            updateState();
        }
    }

    final void updateState() {
        // An empty cache gives FAILED when a notify is pending and EMPTY otherwise; any item gives
        // READY.
        if(adapterCache.getSize() == 0) {
            setState(newerList.pendingNotify ? AdapterState.FAILED : AdapterState.EMPTY);
        } else {
            setState(AdapterState.READY);
        }
    }

    /**
     * Cancelling first clears refreshScheduled, so shouldRefresh can post a fresh delay instead of
     * keeping the old one.
     */
    final void reset() {
        cancelRefresh();
        controller.invalidate();
        shouldRefresh(false);
    }

    /**
     * Listeners hear only real changes, and they are called on a copy, so a listener may add or
     * remove listeners during notification.
     */
    private void setState(int newState) {
        if(newState != state) {
            state = newState;
            HashSet<IndexListener> copy = new HashSet<>(stateListeners);
            Iterator iterator = copy.iterator();
            while (iterator.hasNext()) {
                IndexListener listener = (IndexListener)iterator.next();
                listener.onIndexSelected(newState);
            }

        }
    }

    private boolean isActive() {
        return !detached;
    }
    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        return this.controller.getHeaderDecor();
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        return this.controller.getFooter();
    }

    @Override
    public final void attachRecyclerView(RecyclerView recyclerView) {
        this.controller.attachRecyclerView(recyclerView);
    }

    @Override
    public final void addChangeListener(IndexListener listener) {
        this.stateListeners.add(listener);
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        this.adapterCache.addObserver(observer);
    }

    /**
     * Starts all three loaders at once, reusing any that are already running, and puts one
     * CountDownCallback on all three lists. The caller hears once, after all three finish, with
     * true only if every one succeeded.
     */
    @Override
    public final void addCallback(ValueConsumer<Boolean> callback) {
        cancelRefresh();

        CountDownCallback loadCallback = new CountDownCallback(callback);
        LoadQueue pending = queue;
        ItemsConsumer newerConsumer;
        if(pending.newerCall == null) {
            newerConsumer = pending.createNewerLoader();
        } else {
            newerConsumer = pending.newerCall;
        }
        ItemsConsumer olderConsumer;
        if(pending.olderCall == null) {
            olderConsumer = pending.createOlderLoader();
        } else {
            olderConsumer = pending.olderCall;
        }
        ItemsConsumer refreshConsumer;
        if(pending.refreshCall == null) {
            refreshConsumer = pending.createRefreshLoader();
        } else {
            refreshConsumer = pending.refreshCall;
        }
        pending.newerCallbacks.add(loadCallback);
        pending.olderCallbacks.add(loadCallback);
        pending.refreshCallbacks.add(loadCallback);
        // loaders that cannot run report an empty result right away
        CompositeLoader loader = pending.owner.newerList;
        // An empty batch finishes as success, so a skipped source still counts down the shared
        // callback.
        if(loader.primarySource.hasMore() || loader.primaryExhausted) {
            loader.loadPrimary(newerConsumer);
        } else if(newerConsumer != null) {
            newerConsumer.onItems(new ArrayList<>());
        }
        if(loader.secondarySource.hasMore() || loader.secondaryExhausted) {
            loader.loadSecondary(olderConsumer);
        } else if(olderConsumer != null) {
            olderConsumer.onItems(new ArrayList<>());
        }
        if(loader.tertiarySource.hasMore() || loader.tertiaryExhausted) {
            loader.loadTertiary(refreshConsumer);
        } else if(refreshConsumer != null) {
            refreshConsumer.onItems(new ArrayList<>());
        }
    }

    /** The page's refresh (a pull) loads as addCallback does. */
    @Override
    public final void checkAll(ValueConsumer<Boolean> callback) {
        addCallback(callback);
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        this.adapterCache.removeObserver(observer);
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
        this.stateListeners.remove(listener);
    }

    @Override
    public final int getCurrentIndex() {
        return state;
    }

    @Override
    public ContentLoaderBase getDataSource() {
        return this;
    }

    @Override
    public final int getSize() {
        return adapterCache.getSize();
    }

    @Override
    public final List<AdapterItem> getItemList() {
        return adapterCache.getItemList();
    }

    /**
     * Runs once per start. needsReload records whether the animated check started a load, and the
     * cache's expanded flag follows it until OlderLoader or RefreshLoader consumes it.
     */
    @Override
    public final void onStart() {
        if(isActive() && !started) {
            started = true;
            controller.refresh();
            needsReload = shouldRefresh(true);
            adapterCache.setExpanded(needsReload);
        }
    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onVisible() {
        // While the list is visible, no timed refresh runs.
        if(isActive()) {
            cancelRefresh();
        }
    }

    @Override
    public final void onInvisible() {
        // Becoming hidden rechecks the period, which may load now or post the timer again.
        if(isActive()) {
            shouldRefresh(true);
        }
    }

    @Override
    public final void onStop() {
        // Clears the items and the timer; the next onStart rechecks from the last update time.
        if(isActive() && started) {
            controller.reset();
            started = false;
            cancelRefresh();
            this.adapterCache.clearItems();
        }

    }

    @Override
    public final void onDestroy() {
        // After this, isActive is false and the guarded lifecycle methods return without acting;
        // the period subscription is dropped as well.
        if(isActive()) {
            if(started) {
                controller.reset();
                adapterCache.clearItems();
                started = false;
            }

            listener = null;
            detached = true;
            if (periodListener != null) {
                EventBus.unregister(periodListener);
                periodListener = null;
            }
        }

    }

    final void cancelRefresh() {
        refreshScheduled = false;
        UiThreads.cancel(refreshRunnable);
    }

    @Override
    public final void refresh() {
        // Clearing loadedOnce and loading lets the posted startLoad run again; posting runs it on
        // a later UI-thread turn, after the reset has happened.
        if (paused) {
            pendingRefresh = true;
        } else {
            loadedOnce = false;
            loading = false;
            adapterCache.collapseAll();
            reset();
            UiThreads.post(this::startLoad);
        }
    }

    @Override
    public final void loadMore(ValueConsumer<Boolean> callback) {
        cancelRefresh();
        // With paging on and items present, the cache is collapsed and the budget restarts at
        // zero, so with pageCount 20 up to 20 items are accepted again.
        if(pageCount > 0 && adapterCache.getSize() > 0) {
            adapterCache.collapseAll();
            loadedCount = 0;
        }
        queue.loadOlder(callback);
    }

}
