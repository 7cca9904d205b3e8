/*
 * Forwards a click on a holder's item view to an ItemEventListener, passing the holder, the view,
 * the holder's current item and the tag "holder". It does so only while the holder still has an
 * adapter position, meaning not -1.
 */
package unnamed;

import android.view.View;

final class HolderClickListener<T extends StableIdItem> implements View.OnClickListener {

    private final StableIdItemHolder holder;
    private final ItemEventListener<T> listener;

    HolderClickListener(StableIdItemHolder holder, ItemEventListener<T> listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        StableIdItemHolder holder = this.holder;
        ItemEventListener<T> listener = this.listener;
        if (holder.getAdapterPosition() != -1) {
            listener.onItemEvent(holder, v, (T) holder.getItem(), "holder");
        }
    }
}
