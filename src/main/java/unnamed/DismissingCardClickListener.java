/*
 * On a card click, reports the item to the factory's listener when both it and the holder's
 * RecyclerView exist, then calls dismiss on the provider when one is set, even if the report was
 * skipped.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class DismissingCardClickListener implements ContentCardClickListener {
    final ItemViewFactory owner;

    DismissingCardClickListener(ItemViewFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterItem item, BaseItemHolder viewHolder) {
        if (owner.listener != null) {
            RecyclerView parent = viewHolder.recyclerView;
            if (parent != null) {
                owner.listener.onItemBound(parent, item);
            }
        }
        if (owner.provider != null) {
            owner.provider.dismiss();
        }
    }
}
