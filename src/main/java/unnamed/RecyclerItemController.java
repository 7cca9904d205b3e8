/*
 * Connects one RecyclerView to the visibility trackers of the items from a StartPageSource, which
 * setItemSource binds to this controller. LayoutChangeListener fills animatingHolders with
 * laid-out holders. While that map is non-empty, the scroll listener and adapter observer call
 * runPendingAnimations, which refreshes each mapped holder and its item's observers. positionStale
 * lets VisibilityTracker.getState reuse the first visible position until the next refresh.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecyclerItemController implements LifecycleItem {
    final RecyclerView recyclerView;
    private final ItemListUpdater listUpdater = new ItemListUpdater(this);
    final ItemController binding;
    boolean positionStale = true;
    int firstVisiblePosition;
    final TrackedItemsScrollListener scrollListener = new TrackedItemsScrollListener(this);
    final AdapterChangeObserver dataObserver = new AdapterChangeObserver(this);
    private List<Map.Entry<AdapterItem, BaseItemHolder>> pendingEntries;
    final HashMap<AdapterItem, BaseItemHolder> animatingHolders = new HashMap<>();
    RecyclerView.ItemAnimator.ItemAnimatorFinishedListener animationListener;

    public RecyclerItemController(RecyclerView recyclerView, ItemController binding) {
        this.recyclerView = recyclerView;
        this.binding = binding;
    }

    static void endAnimation(AdapterItem item, BaseItemHolder holder) {
        holder.refreshPriority();
        item.events.notifyObservers();
    }

    @Override
    public final void onStart() {
        // Starting and stopping both change getState's result, so every item's observers recheck.
        listUpdater.refreshAll();
    }

    @Override
    public final int getViewType() {
        return ItemViewType.defaultType;
    }

    @Override
    public final void onStop() {
        listUpdater.refreshAll();
    }

    @Override
    public final void layoutItem(int left, int top, int right, int bottom) {
    }

    public final void runPendingAnimations() {
        UiThreads.init();
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // While items animate, refreshing waits: a single finished listener is registered, and it
        // runs this method again when the animator is done.
        if (animator != null && animator.isRunning()) {
            if (animationListener == null) {
                animationListener = new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                    @Override
                    public final void onAnimationsFinished() {
                        runPendingAnimations();
                        animationListener = null;
                    }
                };
                animator.isRunning(animationListener);
            }
            return;
        }
        // Marks the cached first visible position for recomputation even when no holder is mapped.
        positionStale = true;
        if (animatingHolders.isEmpty()) return;

        List<Map.Entry<AdapterItem, BaseItemHolder>> entries;
        // The entry list is reused between calls; taking it out of the field means that a nested
        // call from an observer allocates its own list instead of sharing this one.
        if (pendingEntries != null) {
            entries = pendingEntries;
            pendingEntries = null;
        } else {
            entries = new ArrayList<>();
        }
        // Entries are copied first, so observers can change animatingHolders without disturbing
        // the loop.
        entries.addAll(animatingHolders.entrySet());
        for (Map.Entry<AdapterItem, BaseItemHolder> entry : entries) {
            endAnimation(entry.getKey(), entry.getValue());
        }
        if (pendingEntries == null) {
            pendingEntries = entries;
            pendingEntries.clear();
        }
    }

    void setItemSource(StartPageSource source) {
        // The same source is a no-op; otherwise the old items are unbound and unsubscribed before
        // the new list is copied, bound and observed.
        if (source != this.listUpdater.source) {
            if (this.listUpdater.source != null) {
                ItemListUpdater.assignController(this.listUpdater.items, null);
                this.listUpdater.source.removeObserver(this.listUpdater);
            }
            this.listUpdater.source = source;
            this.listUpdater.items.clear();
            if (this.listUpdater.source != null) {
                this.listUpdater.items.addAll(this.listUpdater.source.getItemList());
                ItemListUpdater.assignController(this.listUpdater.items, this.listUpdater.controller);
                this.listUpdater.source.addObserver(this.listUpdater);
            }
        }
    }
}
