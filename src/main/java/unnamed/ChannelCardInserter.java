/*
 * Inserts a channel card into the start page feed when a bound news clip card's related items load
 * with a channel item first. onItemBound registers a one-shot callback on the card. On load, the
 * callback targets the row two past the first visible row and steps past big news cards and the
 * row after each. It inserts only if no news clip card for that channel is already listed. The
 * weak reference keeps only the latest bound card active. Of the lifecycle hooks, only onDetach
 * does anything: it drops the pending callbacks of a card that is not ready.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ChannelCardInserter implements CardClickListener2, ContentLoaderBase {
    RecyclerView recyclerView;
    /**
     * Never assigned in this class; while it stays null, onItemBound ignores every item.
     */
    FeedController feedModel;
    /**
     * Weak, so the inserter does not keep a card alive; a newer bind replaces it, and callbacks of
     * older cards then skip their work.
     */
    WeakReference<NewsClipCard> feedRef;

    private NewsClipCard getFeed() {
        return this.feedRef == null ? null : this.feedRef.get();
    }

    @Override
    public final void onItemBound(RecyclerView recyclerView, AdapterItem item) {
        if ((item instanceof NewsClipCard) && this.feedModel != null) {
            this.recyclerView = recyclerView;
            final NewsClipCard feed = (NewsClipCard) item;
            this.feedRef = new WeakReference<>(feed);
            feed.listeners2.add(new RelatedItemsCallback<ContentItem>() {
                @Override
                public final void onFailure() {
                    feed.removeCallback(this);
                }

                @Override
                public final void onLoaded(List<ContentItem> list) {
                    // Acts only while this callback's card is still the latest bound one and the
                    // list is not empty; otherwise it returns without removing itself.
                    if (ChannelCardInserter.this.feedRef != null && ChannelCardInserter.this.feedRef.get() == feed && !list.isEmpty()) {
                        if (list.get(0) instanceof ChannelNewsItem) {
                            ChannelCardInserter inserter = ChannelCardInserter.this;
                            ChannelNewsItem contentItem = (ChannelNewsItem) list.get(0);
                            if (inserter.recyclerView != null && inserter.feedModel != null && (inserter.recyclerView.getAdapter() instanceof StartPageAdapter)) {
                                // Assumes a LinearLayoutManager; this cast throws with any other
                                // layout manager.
                                int findFirstVisibleItemPosition = ((LinearLayoutManager) inserter.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                                if (findFirstVisibleItemPosition != -1) {
                                    FeedController feedController = inserter.feedModel;
                                    // Example: first visible row 5 gives target 7. If row 7 is a
                                    // big news card, row 8 follows one and is skipped too, so the
                                    // card lands at 9 unless that row is also excluded.
                                    int i = findFirstVisibleItemPosition + 2;
                                    if (i >= 0) {
                                        // skip marker cards and the card right after one
                                        while (i < feedController.items.size() && (feedController.items.get(i).getItemViewType() == NewsClipCard.BIG_CARD_TYPE_ID || (i > 0 && feedController.items.get(i - 1).getItemViewType() == NewsClipCard.BIG_CARD_TYPE_ID))) {
                                            i++;
                                        }
                                        // If the scan runs off the end of the list, nothing is
                                        // inserted.
                                        if (i < feedController.items.size()) {
                                            boolean alreadyShown = false;
                                            Iterator<AdapterItem> it = feedController.items.iterator();
                                            while (it.hasNext()) {
                                                AdapterItem adapterItem = it.next();
                                                // Compares the channel id with each news clip card's
                                                // model id, so this path never adds a second card
                                                // for a channel already listed.
                                                if ((adapterItem instanceof NewsClipCard) && contentItem.channel.id.equals(((NewsClipCard) adapterItem).model.id)) {
                                                    alreadyShown = true;
                                                    break;
                                                }
                                            }
                                            if (!alreadyShown) {
                                                feedController.insertItems(i, Collections.singletonList(feedController.createItem(contentItem, false)));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Removed once the list is handled, whether or not a card was inserted, so
                        // each card triggers at most one insert here.
                        feed.removeCallback(this);
                    }
                }
            });
        }
    }

    @Override
    public final void checkAll(ValueConsumer<Boolean> callback) {
        if (callback != null) {
            callback.accept(true);
        }
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onDetach() {
        // Clears every related-items listener on the card, not just this inserter's, and only
        // while the card is not ready.
        if (getFeed() != null && !getFeed().ready) {
            getFeed().listeners2.clear();
        }
    }
}
