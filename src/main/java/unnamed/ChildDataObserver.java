/*
 * Relays one child's range events into the CompositeAdapter's flat item list. Each position is
 * shifted by the child's offset, which is the summed size of the children listed before it.
 */
package unnamed;

import java.util.List;

final class ChildDataObserver implements RangeObserver {
    final CompositeAdapter adapter;
    final StartPageSource child;

    ChildDataObserver(CompositeAdapter adapter, StartPageSource child) {
        this.adapter = adapter;
        this.child = child;
        // Registering in the constructor means that creating the observer is enough to start
        // receiving events; CompositeAdapter keeps it in its observers map so it can detach it
        // later.
        child.addObserver(this);
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        // For example, earlier children of sizes 3 and 2 give offset 5, so a removal at child
        // position 1 removes composite position 6.
        int offset = adapter.getOffset(child);
        adapter.removeItems(offset + positionStart, itemCount);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, List<AdapterItem> list) {
        int offset = adapter.getOffset(child);
        adapter.insertItems(offset + positionStart, list);
    }

    @Override
    public final void onItemRangeChanged(int positionStart, List<AdapterItem> list) {
        // Changed items overwrite the same number of slots, so the size and the offsets of later
        // children stay the same.
        int offset = positionStart + adapter.getOffset(child);
        for (AdapterItem anOther : list) {
            adapter.items.set(offset++, anOther);
        }

        // notify new items change
        adapter.observable.notifyChanged(adapter.getOffset(child) + positionStart, list);
    }
}
