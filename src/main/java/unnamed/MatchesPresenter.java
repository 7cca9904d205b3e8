/*
 * Loads one sport's matches and presents them as adapter rows. loadMatches creates a fresh
 * ListState and LoadController and registers a LoadTask2 on the controller's event feed; when the
 * feed resolves, the task stores the events and the store rebuilds the rows in the current
 * ListState. The completion then sets the load state, attaches the size listener and diffs the new
 * rows against the size reported before the reload, passing changed, inserted and removed ranges
 * to AdapterObservers. checkAll refreshes through the existing controller, and the load state is
 * published to index listeners as the current index.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class MatchesPresenter implements BooleanCallbackSource, StartPageSource, ContentLoaderBase {
    /**
     * Turns a row-count change into range notifications by comparing the old size with the current
     * row list.
     */
    final SizeListener2 sizeListener;
    final AdapterObservers itemUpdater;
    /**
     * Waiters for load results. The shown code never removes them, so each completed load calls
     * every waiter added so far.
     */
    final HashSet<ValueConsumer<Boolean>> callbacks;
    private final ListenerSet<IndexListener> observers;
    private final AdapterFactory2 plainFactory;
    private final AdapterFactory2 paddedFactory;
    /**
     * Layout maps keyed by MatchItem view type: padded layouts feed the secondary factory and
     * plain layouts the primary one.
     */
    private final SparseIntArray paddedLayouts = new SparseIntArray();
    private final SparseIntArray plainLayouts = new SparseIntArray();
    public final Sport sport;
    public ExpandListener listener;
    public String tag;
    /**
     * Holds an AdapterState value, reported through getCurrentIndex.
     */
    public int loadState;
    /**
     * Stays false until a load succeeds, which keeps getSize at 0 without reading state.
     */
    boolean hasData;
    /**
     * Stops a second loadMatches from replacing the state while a load is in progress.
     */
    boolean loading;
    private MatchStore store;
    ListState state;
    private LoadController loader;

    /**
     * Layout maps and factories are set up before the first load starts at the end. getSize does
     * not read state while hasData is false, so that first load can run before any ListState
     * exists.
     */
    public MatchesPresenter(Sport sport, String tag, final FeedCardActions actionListener) {
        paddedLayouts.append(MatchItem.TYPE_FOOTBALL_RESULT, R.layout.padded_football);
        paddedLayouts.append(MatchItem.TYPE_CRICKET_RESULT, R.layout.padded_cricket_result);
        paddedLayouts.append(MatchItem.TYPE_LIVE, R.layout.padded_live_match);
        paddedLayouts.append(MatchItem.TYPE_UPCOMING, R.layout.padded_upcoming_series);
        plainLayouts.append(MatchItem.TYPE_FOOTBALL_RESULT, R.layout.football);
        plainLayouts.append(MatchItem.TYPE_CRICKET_RESULT, R.layout.cricket_result);
        plainLayouts.append(MatchItem.TYPE_LIVE, R.layout.live_match);
        plainLayouts.append(MatchItem.TYPE_UPCOMING, R.layout.upcoming_series);
        sizeListener = new SizeListener2() {
            @Override
            public final void notifyChanged(int oldSize) {
                List<AdapterItem> items = state.items;
                int itemCount = items.size();
                // Rows up to the smaller size are reported as changed, then the tail is inserted
                // or removed. For example, growing from 5 to 8 rows reports 5 changed at 0 and 3
                // inserted at 5; shrinking from 8 to 5 reports 5 changed and 3 removed at 5.
                int min = Math.min(oldSize, itemCount);
                if (min > 0) {
                    itemUpdater.notifyChanged(0, items.subList(0, min));
                }
                if (oldSize < itemCount) {
                    itemUpdater.notifyInserted(oldSize, items.subList(oldSize, itemCount));
                } else if (oldSize > itemCount) {
                    itemUpdater.notifyRemoved(itemCount, oldSize - itemCount);
                }
            }
        };
        itemUpdater = new AdapterObservers();
        callbacks = new HashSet<>();
        observers = new ListenerSet<>();
        // The store lives as long as the presenter and pushes every change into whichever
        // ListState is current; getItems hands out a copy.
        store = new MatchStore() {
            private ArrayList<Match> items = new ArrayList<>();

            @Override
            public final ArrayList<Match> getItems() {
                return new ArrayList<>(items);
            }

            @Override
            public final void prependItems(List<Match> events) {
                items.addAll(0, events);
                state.update(items);
            }

            @Override
            public final void setItems(List<Match> events) {
                // Copying the incoming list keeps later changes to the caller's list out of the
                // store.
                items = new ArrayList<>(events);
                state.update(items);
            }
        };
        this.sport = sport;
        this.tag = tag;
        plainFactory = new AdapterFactory2(actionListener, plainLayouts, false);
        paddedFactory = new AdapterFactory2(actionListener, paddedLayouts, true);
        // loadState starts at 0, and setState notifies only when the value changes, passing the
        // new value to each index listener.
        setState(AdapterState.IDLE);
        loadMatches(null);
    }

    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        return plainFactory;
    }

    final void setState(int newState) {
        if (newState != loadState) {
            loadState = newState;
            int current = loadState;
            for (IndexListener listener : observers) {
                listener.onIndexSelected(current);
            }
        }
    }

    @Override
    public final void attachRecyclerView(RecyclerView view) {
    }

    @Override
    public final void addChangeListener(IndexListener listener) {
        observers.add(listener);
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        itemUpdater.addObserver(observer);
    }

    /**
     * Refreshes through the existing controller without replacing the ListState. If the current
     * ListState already has the size listener, the new results reach observers as a diff as soon
     * as they are stored. Completion reports success as status >= 0 and collapses the expand
     * listener, while expand is called whether or not a new load was started.
     */
    @Override
    public final void checkAll(final ValueConsumer<Boolean> callback) {
        LoadController controller = loader;
        LoadWaiter completion = new LoadWaiter() {
            @Override
            public final void onResolved(int status) {
                if (callback != null) {
                    callback.accept(status >= 0);
                }
                if (listener != null) {
                    listener.collapse();
                }
            }
        };
        // A load already in progress or pending starts no new task.
        if (!controller.loading && !controller.pending) {
            controller.pending = true;
            controller.loading = true;
            EventFeed feed = controller.loader;
            LoadTask2 task = new LoadTask2(controller, completion) {
                @Override
                public final void load() {
                    EventFeed feed = owner.loader;
                    owner.store.getItems();
                    results = feed.getEvents();
                    owner.store.setItems(results);
                }
            };
            // The task is registered on the feed before fetching so the feed can resolve it.
            feed.callbacks.add(task);
            feed.fetch();
        }
        if (listener != null) {
            listener.expand();
        }
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        return paddedFactory;
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
        observers.remove(listener);
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        itemUpdater.removeObserver(observer);
    }

    @Override
    public final void addCallback(ValueConsumer<Boolean> callback) {
        loadMatches(callback);
    }

    @Override
    public final int getCurrentIndex() {
        return loadState;
    }

    /**
     * A waiter passed in is kept even when a load is already running, so that load's completion
     * reports to it.
     */
    public final void loadMatches(ValueConsumer<Boolean> callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        if (!loading) {
            // Captured before state is replaced, since getSize reads the current ListState and
            // would otherwise see the new, empty one.
            final int previousSize = getSize();
            state = new ListState();
            // A fresh controller starts with loading and pending both false, so the task below is
            // registered.
            loader = new LoadController(sport, store);
            loading = true;
            LoadController controller = loader;
            LoadWaiter completion = new LoadWaiter() {
                @Override
                public final void onResolved(int status) {
                    boolean succeeded = status >= 0;
                    loading = false;
                    // On failure hasData becomes false, which makes getSize report 0.
                    hasData = succeeded;
                    if (succeeded) {
                        setState(AdapterState.LOADED);
                        // The new ListState starts with no listeners. Re-adding the listener and
                        // notifying with the previously reported size diffs against the rows
                        // observers already hold.
                        state.listeners.add(sizeListener);
                        sizeListener.notifyChanged(previousSize);
                    } else {
                        setState(AdapterState.FAILED);
                    }
                    for (ValueConsumer<Boolean> waiter : callbacks) {
                        waiter.accept(succeeded);
                    }
                }
            };
            if (!controller.loading && !controller.pending) {
                controller.pending = true;
                controller.loading = true;
                EventFeed feed = controller.loader;
                LoadTask2 task = new LoadTask2(controller, completion) {
                    @Override
                    public final void load() {
                        results = owner.loader.getEvents();
                        // The store outlives each reload, so every successful load replaces
                        // the matches already stored.
                        owner.store.setItems(results);
                    }
                };
                feed.callbacks.add(task);
                // If the feed is idle, it is marked loading and then either hands on cached
                // events, capped at 12 (20 cached gives 12, 5 gives 5), or fetches. If the feed is
                // already loading, this code only queues the task.
                if (!feed.loading) {
                    feed.loading = true;
                    if (feed.events != null && feed.events.count() > 0) {
                        feed.dispatchResults(Math.min(feed.events.count(), 12));
                    } else {
                        feed.fetch();
                    }
                }
            }
        }
    }

    @Override
    public final ContentLoaderBase getDataSource() {
        return this;
    }

    @Override
    public final int getSize() {
        return hasData ? state.items.size() : 0;
    }

    /**
     * Returns the current ListState's list itself; a later update replaces that list rather than
     * changing it.
     */
    @Override
    public final List<AdapterItem> getItemList() {
        return state.items;
    }

    /**
     * The lifecycle callbacks below do nothing for this presenter.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onDetach() {
    }
}
