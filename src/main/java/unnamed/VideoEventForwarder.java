/*
 * Relays events from nested video rows to the card's listener as events of the owning card. A
 * "holder" event first tags the view with the row's item. A "video_play" event sets flag 8192 on
 * the card and notifies; then, if the row has a position, it scrolls to the row, flags it too and
 * makes it the active holder. Other events are dropped.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class VideoEventForwarder implements ItemEventListener {

    private final VideoListCardHolder owner;
    private final ItemEventListener listener;

    VideoEventForwarder(VideoListCardHolder owner, ItemEventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onItemEvent(StableIdItemHolder viewHolder2, View view, StableIdItem entry, String event) {
        final FeedItem item = (FeedItem) entry;
        if ("holder".equals(event)) {
            view.setTag(item);
            listener.onItemEvent(owner, view, owner.getItem(), event);
        } else if ("video_play".equals(event)) {
            owner.getItem().addFlag(8192);
            listener.onItemEvent(owner, view, owner.getItem(), event);
            // With no adapter position the child is not in the list, so there is nothing to scroll
            // to.
            if (viewHolder2.getAdapterPosition() != RecyclerView.NO_POSITION) {
                owner.getRecyclerView().smoothScrollToPosition(viewHolder2.getAdapterPosition());
                item.addFlag(8192);
                // Marks the row as active in the nested RecyclerView; the row must be a
                // FeedViewHolder.
                owner.getRecyclerView().setActiveHolder((FeedViewHolder) viewHolder2);
            }
        }
    }
}
