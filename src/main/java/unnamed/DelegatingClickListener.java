/*
 * Forwards item-bound events to the owning controller's clickListener, read on each call so a
 * listener set later takes effect; nothing happens while it is null.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

final class DelegatingClickListener implements CardClickListener2 {
    final BaseFeedController owner;

    DelegatingClickListener(BaseFeedController owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemBound(RecyclerView parent, AdapterItem item) {
        if (owner.clickListener != null) {
            owner.clickListener.onItemBound(parent, item);
        }
    }
}
