/*
 * Card source variant that is always enabled, so it always adds topic cards and feed items. It
 * reads cards via getCards(false), the Discover event's selected items, and the feed's channels
 * passed through NonFofFilter.withoutFof. FeedCardManager hands it out from getPendingSources.
 */
package unnamed;

import java.util.Collection;

final class DiscoverCardSource extends CardSourceBase {

    DiscoverCardSource(FeedCardManager owner) {
        super(owner);
    }

    @Override
    protected final Collection<FeedType> extractNewsArticles(NewsFeedData feedData) {
        return NonFofFilter.withoutFof(feedData.channels);
    }

    @Override
    protected final Collection<DiscoverCategory> extractDiscoverCards(ReasonsEvent event) {
        return event.selectedItems;
    }

    @Override
    final boolean isEnabled() {
        return true;
    }

    @Override
    protected final Collection<Card> loadSourceItems() {
        return AppContext.getCardManager().getCards(false);
    }

}
