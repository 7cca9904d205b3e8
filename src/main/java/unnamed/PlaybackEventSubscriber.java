/*
 * Filters reaction events for the tracker's current card. An IGNORE reaction flags the card for
 * removal when the tracker clears it, a positive one calls attach on the card, and events for
 * other articles are dropped.
 */
package unnamed;

final class PlaybackEventSubscriber {
    final VideoPlaybackTracker owner;

    PlaybackEventSubscriber(VideoPlaybackTracker tracker) {
        owner = tracker;
    }

    @EventHandler
    public final void onVideoEvent(NewsItemHolder event) {
        FeedItem2 card = owner.currentCard;
        if (card == null || !card.getArticle().equals(event.newsItem)) {
            return;
        }

        if (event.newsItem.reaction == NewsType.IGNORE) {
            owner.ignored = true;
        } else if (Article2.isPositive(event.newsItem.reaction)) {
            owner.currentCard.attach();
        }
    }
}
