/*
 * Sends an item-bound event first to the factory's ArticleSource and then to the wrapped listener,
 * with the same parent and item.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class ForwardingItemListener implements CardClickListener2 {
    final ListenerAdapterFactory outer;
    final CardClickListener2 listener;

    ForwardingItemListener(ListenerAdapterFactory outer, CardClickListener2 listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public final void onItemBound(RecyclerView parent, AdapterItem item) {
        outer.itemSource.onItemBound(parent, item);
        listener.onItemBound(parent, item);
    }
}
