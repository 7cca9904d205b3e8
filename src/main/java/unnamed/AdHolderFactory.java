/*
 * Builds view holders for ad rows. It asks the ad manager's NativeAdSettings for an ad holder of
 * this factory's view type, and falls back to a status text holder when none comes back. A
 * returned holder is wrapped in a StableIdItemHolder on the same item view. Binding and clearing
 * then pass through to the ad holder, and binding also hands it the manager's dispatcher.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class AdHolderFactory implements HolderFactory {
    private final AdManager2 adManager;
    private final int viewType;

    public AdHolderFactory(AdManager2 adManager2, int viewType2) {
        adManager = adManager2;
        viewType = viewType2;
    }

    @Override
    public final StableIdItemHolder inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        StableIdItemHolder viewHolder2;
        AdManager2 adManager2 = adManager;
        int viewType2 = viewType;
        // A null result means no ad holder exists for this view type, which selects the fallback
        // branch.
        BaseItemHolder itemHolder = adManager2.eventTracker.onCreateViewHolder(viewGroup, viewType2);
        if (itemHolder == null) {
            viewHolder2 = StatusTextHolder.FACTORY.inflate(layoutInflater, viewGroup);
        } else {
            final BaseItemHolder holder = itemHolder;
            final AdManager2 manager2 = adManager;

            // Anonymous subclass of StableIdItemHolder
            StableIdItemHolder anonymousHolder = new StableIdItemHolder(holder.itemView)
            {
                // Binds the ad data after the base bind, so getItem already returns this item.
                @Override
                public final void bindItem(StableIdItem item, boolean f)
                {
                    super.bindItem(item, f);
                    // The cast requires the bound item to be an AdFeedItem; any other item type
                    // throws here.
                    holder.bindItem(((AdFeedItem) getItem()).data, manager2.dispatcher);
                }

                // The base clear runs first, then the ad holder is released (if it was bound).
                @Override
                public final void clearItem()
                {
                    // Read before super.clearItem runs, because the base clear may drop the item
                    // and make getItem null.
                    boolean bound = getItem() != null;
                    super.clearItem();
                    if (bound) {
                        holder.unbind();
                    }
                }
            };
            viewHolder2 = anonymousHolder;
        }
        return viewHolder2;
    }
}
