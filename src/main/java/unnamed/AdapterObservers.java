/*
 * Fans change, insert and remove notifications out to each RangeObserver registered here, passing
 * the start index and the items or length through unchanged.
 */
package unnamed;

import java.util.List;

public final class AdapterObservers {
    private final ListenerSet<RangeObserver> listeners = new ListenerSet<>();

    /**
     * LoadMoreAdapter and its relay call these with positions in the adapter's own list, which may
     * include the loading item.
     */
    public final void notifyChanged(int startIndex, List<AdapterItem> list) {
        for (final RangeObserver observer : listeners) {
            observer.onItemRangeChanged(startIndex, list);
        }
    }

    public final void notifyInserted(int startIndex, List<AdapterItem> list) {
        for (final RangeObserver observer : listeners) {
            observer.onItemRangeInserted(startIndex, list);
        }
    }

    public final void notifyRemoved(int startIndex, int length) {
        for (final RangeObserver observer : listeners) {
            observer.onItemRangeRemoved(startIndex, length);
        }
    }

    public final void addObserver(RangeObserver observer) {
        listeners.add(observer);
    }

    public final void removeObserver(RangeObserver observer) {
        listeners.remove(observer);
    }
}
