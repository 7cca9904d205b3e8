/*
 * Maps three publisher promo view types to PublisherCardHolder, each inflated from its own promo
 * card layout: large, small or the default one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class PromoViewHolderFactory implements ViewTypeHolderFactory {
    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        BaseItemHolder holder = null;
        if (itemType == PublisherItem.TYPE_PUBLISHER_DETAIL) {
            holder = new PublisherCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.publisher_promo_card_large, viewGroup, false));
        } else if (itemType == PublisherItem.TYPE_VIDEO_DETAIL) {
            holder = new PublisherCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.publisher_promo_card_small, viewGroup, false));
        } else if (itemType == PublisherItem.TYPE_FOLLOWING_PUBLISHERS) {
            holder = new PublisherCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.publisher_promo_card, viewGroup, false));
        }
        // Null when none of the three types matches.
        return holder;
    }
}
