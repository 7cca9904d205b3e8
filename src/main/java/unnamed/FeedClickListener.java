/*
 * Forwards item events from a FeedHolder's inner list to that holder's listener field. The field
 * is read at each event, so a listener set later still receives events; while it is null, events
 * are dropped.
 */
package unnamed;

import android.view.View;

final class FeedClickListener implements ItemEventListener {
    private final FeedHolder feed;

    FeedClickListener(FeedHolder feed) {
        this.feed = feed;
    }

    @Override
    public final void onItemEvent(StableIdItemHolder holder, View child, StableIdItem item, String action) {
        FeedHolder feedHolder = this.feed;
        FeedItem feedItem = (FeedItem) item;
        if (feedHolder.listener != null) {
            feedHolder.listener.onItemEvent(holder, child, feedItem, action);
        }
    }
}
