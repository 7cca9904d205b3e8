/*
 * Keeps a copy of a StartPageSource's item list in step with its range events and binds each item
 * in the copy to one RecyclerItemController. An item that leaves the copy gets a null controller,
 * so its visibility tracker then reports NOT_TRACKED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class ItemListUpdater implements RangeObserver {
    final RecyclerItemController controller;
    ArrayList<AdapterItem> items;
    StartPageSource source;

    ItemListUpdater(RecyclerItemController controller) {
        this.controller = controller;
        items = new ArrayList<>();
    }

    static void assignController(List<AdapterItem> list, RecyclerItemController controller) {
        for (AdapterItem item : list) {
            // Items already on this controller are skipped, so a repeated assignment sends no
            // duplicate notifications.
            if (controller != item.binding) {
                item.binding = controller;

                VisibilityTracker events = item.events;
                RecyclerItemController binding = item.binding;
                if (binding != events.controller) {
                    events.controller = binding;
                    events.notifyObservers();
                }

                for (BindListener bindListener : item.listeners) {
                    bindListener.onItemBound(item.binding);
                }
            }
        }
    }

    final void refreshAll() {
        if (source == null) return;
        // Walks the source's list rather than the local copy, and only makes observers recheck.
        for (AdapterItem item : source.getItemList()) {
            item.events.notifyObservers();
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        // The subList is a view, so clearing it removes the range; for example, (2, 3) drops
        // indices 2 to 4.
        List<AdapterItem> removed = items.subList(positionStart, positionStart + itemCount);
        assignController(removed, null);
        removed.clear();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, List<AdapterItem> inserted) {
        assignController(inserted, controller);
        items.addAll(positionStart, inserted);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, List<AdapterItem> changed) {
        // A change is handled as a removal and reinsertion of the same count at the same start.
        onItemRangeRemoved(positionStart, changed.size());
        onItemRangeInserted(positionStart, changed);
    }
}
