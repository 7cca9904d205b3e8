/*
 * Turns item range changes from a source into RecyclerView change notifications on the start page
 * adapter, using each list's size as the item count.
 */
package unnamed;

import java.util.List;

final class AdapterObserver implements RangeObserver {
    final StartPageAdapter adapter;

    private AdapterObserver(StartPageAdapter startPageItemsAdapter) {
        this.adapter = startPageItemsAdapter;
    }

    public final void onItemRangeInserted(int startIndex, List<AdapterItem> items) {
        adapter.notifyItemRangeInserted(startIndex, items.size());
    }

    public final void onItemRangeRemoved(int startIndex, int length) {
        adapter.notifyItemRangeRemoved(startIndex, length);
    }

    public final void onItemRangeChanged(int startIndex, List<AdapterItem> items) {
        adapter.notifyItemRangeChanged(startIndex, items.size());
    }

    /**
     * The byte argument is ignored; StartPageAdapter uses this package-visible constructor because
     * the single-argument one is private.
     */
    AdapterObserver(StartPageAdapter startPageItemsAdapter, byte b) {
        this(startPageItemsAdapter);
    }
}
