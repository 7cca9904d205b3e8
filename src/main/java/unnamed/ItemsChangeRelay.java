/*
 * Mirrors range changes from the wrapped source into LoadMoreAdapter's item list, then
 * re-announces them to the adapter's own observers at the same positions.
 */
package unnamed;

import java.util.List;

final class ItemsChangeRelay implements RangeObserver {
    final LoadMoreAdapter owner;

    ItemsChangeRelay(LoadMoreAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemRangeChanged(int startIndex, List<AdapterItem> list) {
        // Replaces the range in place through a subList view; e.g. start 3 with two items
        // overwrites positions 3 and 4.
        List<AdapterItem> items = owner.items.subList(startIndex, startIndex + list.size());
        items.clear();
        items.addAll(list);
        owner.observers.notifyChanged(startIndex, list);
    }

    @Override
    public final void onItemRangeInserted(int startIndex, List<AdapterItem> list) {
        // The loading item sits last; removing it before the insert keeps the wrapped positions
        // matching.
        if (owner.loadingItemShown) {
            owner.loadingItemShown = false;
            owner.items.remove(owner.items.size() - 1);
            owner.observers.notifyRemoved(owner.items.size(), 1);
        }
        owner.items.addAll(startIndex, list);
        owner.observers.notifyInserted(startIndex, list);
    }

    @Override
    public final void onItemRangeRemoved(int startIndex, int length) {
        owner.items.subList(startIndex, startIndex + length).clear();
        owner.observers.notifyRemoved(startIndex, length);
    }
}
