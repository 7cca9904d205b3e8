/*
 * Remembers the most recently bound feed card and, through a subscriber registered on the event
 * bus at construction, whether it was ignored. When the card is replaced, all items are checked or
 * the view becomes invisible, an ignored card is detached and removed from the news components'
 * bucket. onDestroy passes the subscriber to EventDispatcher.unregister.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public final class VideoPlaybackTracker implements CardClickListener2, ContentLoaderBase {
    boolean ignored;
    FeedItem2 currentCard;
    private final PlaybackEventSubscriber eventSubscriber = new PlaybackEventSubscriber(this);

    public VideoPlaybackTracker() {
        EventBus.register(eventSubscriber);
    }

    private void clearCard() {
        if (currentCard != null && ignored) {
            currentCard.detach();
            AppContext.getNewsFacade().getComponents().removeFromBucket(currentCard.getArticle());
        }
        // Reset together so the ignored flag never carries over to the next card.
        currentCard = null;
        ignored = false;
    }

    @Override
    public final void onItemBound(RecyclerView view, AdapterItem item) {
        if (item instanceof FeedItem2) {
            clearCard();
            currentCard = (FeedItem2) item;
        }
    }

    @Override
    public final void checkAll(ValueConsumer<Boolean> onActive) {
        clearCard();
        if (onActive != null) {
            onActive.accept(true);
        }
    }

    @Override
    public final void onInvisible() {
        clearCard();
    }

    @Override
    public final void onResume() {}

    @Override
    public final void onPause() {}

    @Override
    public final void onStart() {}

    @Override
    public final void onStop() {}

    @Override
    public final void onDetach() {}

    @Override
    public final void onDestroy() {
        EventDispatcher.unregister(eventSubscriber);
    }
}
