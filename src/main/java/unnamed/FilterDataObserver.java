package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class FilterDataObserver implements RangeObserver {
    final FilteredAdapter owner;

    FilterDataObserver(FilteredAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {

        // Entries after the changed range are pulled out first so the visible offsets of the range
        // stay correct.
        List<FilterEntry> queue = new ArrayList<>();

        // count the shown entries before the range
        int totalShown = 0;
        for (FilterEntry entry : owner.entries) {
            // it is currently hidden - nothing to do
            if (!entry.shown) continue;

            // a shown entry after the start of the range is hidden for now
            if (entry.position > positionStart) {
                owner.hide(entry);
                queue.add(entry);
                continue;
            }
            ++totalShown;
        }

        // now remove the range
        int offset = positionStart + totalShown;
        owner.visibleItems.subList(offset, offset + itemCount).clear();
        owner.observable.notifyRemoved(offset, itemCount);

        // show the entries that were hidden above again
        for (FilterEntry entry : queue) {
            owner.show(entry);
        }

        // show every visible entry that is not shown yet
        for (FilterEntry entry : owner.entries) {
            if (entry.visible && !entry.shown) {
                owner.show(entry);
            }
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, List<AdapterItem> list) {

        List<FilterEntry> queue = new ArrayList<>();

        // count the shown entries before the range
        int totalShown = 0;
        for (FilterEntry entry : owner.entries) {
            // it is currently hidden - nothing to do
            if (!entry.shown) continue;

            // a shown entry after the start of the range is hidden for now
            if (entry.position > positionStart) {
                owner.hide(entry);
                queue.add(entry);
                continue;
            }
            ++totalShown;
        }

        // now insert the range
        int offset = positionStart + totalShown;
        owner.visibleItems.addAll(offset, list);
        owner.observable.notifyInserted(offset, list);

        // show the entries that were hidden above again
        for (FilterEntry entry : queue) {
            owner.show(entry);
        }

        // show every visible entry that is not shown yet
        for (FilterEntry entry : owner.entries) {
            if (entry.visible && !entry.shown) {
                owner.show(entry);
            }
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, List<AdapterItem> range) {
        Iterator<FilterEntry> iterator = owner.entries.iterator();
        FilterEntry filter = null;
        int totalShown = 0;

        // count the shown entries before the changed range
        while (iterator.hasNext()) {
            filter = iterator.next();

            // the changed range is reached
            if (filter.position > positionStart) {
                break;
            }

            // this item is currently shown - count it
            if (filter.shown) {
                ++totalShown;
            }
        }

        // Changed items keep their slots, so shown entries stay and are skipped over instead of
        // being hidden.
        int offset = positionStart + totalShown;

        // only update the part of the list corresponding to the changed range
        int j = offset;
        for (int i = offset; i < range.size() + offset; ++i, ++j) {

            // move past entries that are currently hidden
            while (filter != null && !filter.shown) {
                filter = iterator.hasNext() ? iterator.next() : null;
            }

            // skip over a shown entry at this position
            if (filter != null) {
                if (filter.shown && j == filter.position) {
                    j++;

                    // advance to the next entry
                    if (iterator.hasNext()) {
                        filter = iterator.next();
                    }
                    else {
                        filter = null;
                    }
                }
            }
            // j runs ahead of i past each skipped shown entry so entries are never overwritten.
            owner.visibleItems.set(j, range.get(i - offset));
        }

        // notify changes in the range
        owner.observable.notifyChanged(offset, owner.visibleItems.subList(offset, j));
    }
}
