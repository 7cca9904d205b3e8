/*
 * Card source variant whose content follows the feeds setting; while that is off, only top news is
 * listed. It reads cards via getCards(true), the Discover event's visible items, and the feed's
 * full channel list passed through NonFofFilter.withoutFof. FeedCardManager hands it out from
 * getCurrentSources.
 */
package unnamed;

import java.util.Collection;

final class NewsCardSource extends CardSourceBase {

    NewsCardSource(FeedCardManager owner) {
        super(owner);
    }

    @Override
    protected final Collection<FeedType> extractNewsArticles(NewsFeedData feedData) {
        return NonFofFilter.withoutFof(feedData.allChannels);
    }

    @Override
    protected final Collection<DiscoverCategory> extractDiscoverCards(ReasonsEvent event) {
        return event.visibleItems;
    }

    @Override
    final boolean isEnabled() {
        // The news source mode is the "feeds" setting (see StartPageController.isStartPageActive).
        return AppInitializer.getSettingsManager().isFeedsEnabled();
    }

    @Override
    protected final Collection<Card> loadSourceItems() {
        return AppContext.getCardManager().getCards(true);
    }

}
