/*
 * Keeps the set of selected item ids for a RecyclerView adapter and tells listeners when an id is
 * toggled or the selection mode changes. It registers as the adapter's data observer, so full
 * changes and removals prune ids the adapter no longer has. selectionEnabled is read only by
 * notifyModeChanged, which callers invoke after changing it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import android.support.v7.widget.RecyclerView;

/**
 * Tracks selection state for adapters of items identified by long ids.
 */
public final class SelectionTracker2 extends RecyclerView.AdapterDataObserver {

    public final Set<Long> selectedIds = new HashSet<>();

    public boolean selectionEnabled;

    private final List<DownloadSelectionListener> listeners = new ArrayList<>();

    private final RecyclerView.Adapter<?> adapter;

    public SelectionTracker2(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;

        adapter.registerAdapterDataObserver(this);
    }

    private void notifyItemToggled(long id) {
        for (DownloadSelectionListener listener : listeners) {
            listener.onItemToggled(this, id);
        }
    }

    /**
     * Drops selected ids that are no longer present in the adapter.
     */
    @Override
    public final void onChanged() {
        // Removal goes through the iterator to avoid concurrent modification; pruned ids send no
        // toggle notice to listeners.
        Iterator<Long> iterator = selectedIds.iterator();
        while (iterator.hasNext()) {
            Long id = iterator.next();
            // A negative index means the adapter has no item with that id any more.
            if (ViewUtils3.indexOfItemId(adapter, id) < 0) {
                iterator.remove();
            }
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
    }

    /**
     * Add a listener for state change events.
     */
    public final void addListener(DownloadSelectionListener listener) {
        listeners.add(listener);
    }

    public final boolean isSelected(long id) {
        return selectedIds.contains(id);
    }

    /**
     * Changed items keep their ids, so nothing is pruned.
     */
    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        // Positions are ignored; the whole selection is checked against the adapter again.
        onChanged();
    }

    public final void select(long id) {
        // Set.add returns false for an id already selected, so a duplicate select notifies nobody.
        if (selectedIds.add(id)) {
            notifyItemToggled(id);
        }
    }

    public final void notifyModeChanged() {
        for (DownloadSelectionListener listener : listeners) {
            listener.onSelectionModeChanged(this, selectionEnabled);
        }
    }

    @Override
    public final void onItemRangeMoved(int from, int to, int itemCount) {
    }

    public final void toggle(long id) {
        if (isSelected(id)) {
            // Each toggle flips the id's state and notifies listeners exactly once.
            if (selectedIds.remove(id)) {
                notifyItemToggled(id);
            }
        } else {
            select(id);
        }
    }

    public final boolean isEmpty() {
        return selectedIds.isEmpty();
    }

    public final int size() {
        return selectedIds.size();
    }
}
