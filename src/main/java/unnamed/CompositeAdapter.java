/*
 * Merges an ordered list of child StartPageSources into one flat item list, where each child's
 * items follow those of the children before it. setChildren keeps the leading children whose item
 * lists are equal, drops the rest and appends the new ones, and reports each step to observers
 * through removeItems and insertItems. Each child gets a ChildDataObserver that maps its later
 * range events onto the flat list through getOffset. The children's data sources are grouped in a
 * LifecycleCallbackGroup, and their view holder factories are merged into
 * CompositeViewHolderFactory instances that are built lazily. The current index comes from the
 * adapter passed to setChildren.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CompositeAdapter implements StartPageSource {
    /**
     * Flat copy of all children's items in child order; ChildDataObserver writes into it directly.
     */
    final ArrayList<AdapterItem> items = new ArrayList<>();

    private final ArrayList<StartPageSource> children = new ArrayList<>();
    private final HashMap<StartPageSource, ChildDataObserver> observers =
            new HashMap<>();

    final AdapterObservers observable = new AdapterObservers();
    private final LifecycleCallbackGroup lifecycleCallbacks = new LifecycleCallbackGroup();
    private final AdapterHolder changeListeners = new AdapterHolder();

    private StartPageSource currentAdapter;

    private CompositeViewHolderFactory primaryFactories, secondaryFactories;

    /**
     * Sums the current sizes of the children before the given one; returns -1 when it is not a
     * child.
     */
    final int getOffset(StartPageSource child) {
        int position = 0;
        for (StartPageSource startPageSource : children) {
            if (startPageSource == child) return position;
            position += startPageSource.getSize();
        }
        return -1;
    }

    /**
     * Built on first request from the current children; after that, setChildren adds and removes
     * factories so the composite stays in step.
     */
    @Override
    public final ViewTypeHolderFactory getPrimaryFactory() {
        if (primaryFactories == null) {
            primaryFactories = new CompositeViewHolderFactory();
            for (StartPageSource startPageSource : children) {
                primaryFactories.addFactory(startPageSource.getPrimaryFactory());
            }
        }
        return primaryFactories;
    }

    final void removeItems(int positionStart, int itemCount) {
        int positionEnd = positionStart + itemCount;
        // The end is clamped to the list size. For example, start 4, count 5 and size 6 remove
        // only positions 4 and 5, and the reported count is 2.
        positionEnd = positionEnd > items.size() ? items.size() : positionEnd;

        // An empty or fully out-of-range request changes nothing and sends no notification.
        if (positionStart < positionEnd) {
            items.subList(positionStart, positionEnd).clear();

            // notify observers of the removed range
            observable.notifyRemoved(positionStart, positionEnd - positionStart);
        }
    }

    final void insertItems(int positionStart, List<AdapterItem> list) {
        // Inserts in place at the given position, which must lie within 0..size, and reports the
        // same range to observers.
        items.addAll(positionStart, list);

        // notify observers of the inserted range
        observable.notifyInserted(positionStart, list);
    }

    /**
     * Every current child receives the RecyclerView.
     */
    @Override
    public final void attachRecyclerView(final RecyclerView recyclerView) {
        for (StartPageSource source : children) {
            source.attachRecyclerView(recyclerView);
        }
    }

    /**
     * For example, old children [A, B, C] and new [A', D], where A' has items equal to A's, give i
     * = 1. B and C are removed in turn, D is appended, and A stays.
     */
    public final void setChildren(List<StartPageSource> childList, StartPageSource currentAdapter) {
        int i, count = Math.min(children.size(), childList.size());

        // skip the leading children whose items are unchanged
        for (i = 0; i < count; i++) {
            // Item lists are compared with List.equals, so element equality decides whether a
            // child counts as unchanged, not the child's identity.
            if (!children.get(i).getItemList().equals(childList.get(i).getItemList())) {
                break;
            }
        }

        // remove all children after 'i'
        count = children.size() - i;
        for (int j = 0; j < count; j++) {
            // Index i is read on every pass because each removal shifts the next old child down
            // into slot i.
            StartPageSource toRemove = children.get(i);

            // the offset must be taken before the child is removed
            int offset = getOffset(toRemove);

            // proceed only if the child was present
            if (children.remove(toRemove)) {
                // Only the strong reference in the lifecycle group is dropped.
                lifecycleCallbacks.removeChild(toRemove.getDataSource());
                // Factories are touched only if they were already built; otherwise a later lazy
                // build reads the updated children list.
                if (primaryFactories != null) {
                    primaryFactories.removeFactory(toRemove.getPrimaryFactory());
                }
                if (secondaryFactories != null) {
                    secondaryFactories.removeFactory(toRemove.getSecondaryFactory());
                }
                // Removes exactly this child's slice of the flat list, starting at the offset
                // taken before removal.
                removeItems(offset, toRemove.getSize());
                // The observer is removed from the map and detached from the child in the same
                // step, so the child stops sending events here.
                toRemove.removeObserver(observers.remove(toRemove));
            }
        }

        // append the remaining new children
        for ( ; i < childList.size(); i++) {
            StartPageSource toAdd = childList.get(i);

            // New children are always appended, so their items start at the current end of the
            // flat list.
            final int offset = items.size();
            children.add(toAdd);
            lifecycleCallbacks.addChild(toAdd.getDataSource());
            if (primaryFactories != null) {
                primaryFactories.addFactory(toAdd.getPrimaryFactory());
            }
            if (secondaryFactories != null) {
                secondaryFactories.addFactory(toAdd.getSecondaryFactory());
            }
            // The child's item list at this moment is copied in; later changes arrive through the
            // observer created next.
            insertItems(offset, toAdd.getItemList());

            // listen for data changes on the underlying adapter
            ChildDataObserver value = new ChildDataObserver(this, toAdd);
            observers.put(toAdd, value);
        }
        // The current adapter is stored and passed on to the change listeners even when the child
        // list did not change.
        this.currentAdapter = currentAdapter;
        changeListeners.setAdapter(this.currentAdapter);
    }

    @Override
    public final void addChangeListener(IndexListener listener) {
        this.changeListeners.addObserver(listener);
    }

    @Override
    public final void addObserver(RangeObserver observer) {
        this.observable.addObserver(observer);
    }

    @Override
    public final ViewTypeHolderFactory getSecondaryFactory() {
        if (secondaryFactories == null) {
            secondaryFactories = new CompositeViewHolderFactory();
            for (StartPageSource source : children) {
                secondaryFactories.addFactory(source.getSecondaryFactory());
            }
        }
        return secondaryFactories;
    }

    @Override
    public final void removeChangeListener(IndexListener listener) {
        this.changeListeners.removeObserver(listener);
    }

    @Override
    public final void removeObserver(RangeObserver observer) {
        this.observable.removeObserver(observer);
    }

    /**
     * With no current adapter, SourceIndex.NONE is returned.
     */
    @Override
    public final int getCurrentIndex() {
        return currentAdapter == null ? SourceIndex.NONE : currentAdapter.getCurrentIndex();
    }

    /**
     * Returns the group that forwards lifecycle calls and checks to every child's data source.
     */
    @Override
    public final ContentLoaderBase getDataSource() {
        return lifecycleCallbacks;
    }

    @Override
    public final int getSize() {
        return items.size();
    }

    /**
     * Returns a copy, so callers cannot change the flat list through it.
     */
    @Override
    public final List<AdapterItem> getItemList() {
        return new ArrayList<>(items);
    }
}
