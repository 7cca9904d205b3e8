package unnamed;

import android.view.View;

/**
 * Passes clicks to the fragment only while its view is ready and the holder is bound.
 */
final class ItemClickListener2 implements ItemEventListener {
    private final FeedFragment fragment;

    ItemClickListener2(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemEvent(ItemViewHolder2 holder, View child, StableIdItem item, String action) {
        FeedFragment feedFragment = this.fragment;
        FeedItem feedItem = (FeedItem) item;
        if (feedFragment.isViewReady() && holder.getItem() != null) {
            feedFragment.onItemAction(holder, child, feedItem, action);
        }
    }
}
