/*
 * Routes item events from the fragment's adapter to FeedFragment.onItemAction. Events are dropped
 * when the fragment has no ready view or the holder no longer has an item.
 */
package unnamed;

import android.view.View;

final class FeedItemEventListener implements ItemEventListener {
    private final FeedFragment fragment;

    FeedItemEventListener(FeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemEvent(StableIdItemHolder holder, View child, StableIdItem item, String action) {
        FeedFragment feedFragment = this.fragment;
        FeedItem feedItem = (FeedItem) item;
        if (feedFragment.isViewReady() && holder.getItem() != null) {
            feedFragment.onItemAction(holder, child, feedItem, action);
        }
    }
}
