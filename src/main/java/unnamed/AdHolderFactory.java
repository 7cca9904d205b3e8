package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Builds view holders for ads, with a status-text holder when the tracker cannot supply one.
 */
public final class AdHolderFactory implements HolderFactory {
    private final AdManager2 adManager;
    private final int viewType;

    public AdHolderFactory(AdManager2 adManager2, int viewType2) {
        adManager = adManager2;
        viewType = viewType2;
    }

    public final ItemViewHolder2 create(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ItemViewHolder2 viewHolder2;
        AdManager2 adManager2 = adManager;
        int viewType2 = viewType;
        BaseItemHolder itemHolder = adManager2.eventTracker.createHolder(viewGroup, viewType2);
        // A null holder means this view type has no ad layout.
        if (itemHolder == null) {
            viewHolder2 = StatusTextHolder.FACTORY.create(layoutInflater, viewGroup);
        } else {
            BaseItemHolder holder = itemHolder;
            AdManager2 manager2 = adManager;

            // Anonymous subclass of ItemViewHolder2
            ItemViewHolder2 anonymousHolder = new ItemViewHolder2(holder.itemView)
            {
                // Binds the ad data after the base bind, so getBoundItem already returns this
                // item.
                public final void bind(Item2 item, boolean f)
                {
                    super.bind((AdItem3)item, f);
                    holder.bindItem(((AdItem3)getBoundItem()).data, manager2.dispatcher);
                }

                // The base unbind runs first, then the ad holder is released.
                public final void onUnbind()
                {
                    super.onUnbind();
                    holder.unbind();
                }
            };
            viewHolder2 = anonymousHolder;
        }
        return viewHolder2;
    }
}
