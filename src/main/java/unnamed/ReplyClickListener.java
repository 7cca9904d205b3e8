/*
 * Forwards "holder" events from a nested reply row to the parent listener as events of the owning
 * card, tagging the view with the row's item; other events are dropped.
 */
package unnamed;

import android.view.View;

final class ReplyClickListener implements ItemEventListener {

    private final ReplyCardHolder owner;
    private final ItemEventListener listener;

    ReplyClickListener(ReplyCardHolder owner, ItemEventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onItemEvent(StableIdItemHolder viewHolder2, View view, StableIdItem entry, String event) {
        final FeedItem item = (FeedItem) entry;
        if ("holder".equals(event)) {
            view.setTag(item);
            listener.onItemEvent(owner, view, owner.getItem(), event);
        }
    }
}
