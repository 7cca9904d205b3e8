/*
 * Declares the "NewsFeedReplacesDiscover" flag, constructed with the boolean false and listed by
 * FeatureFlags.
 */
package unnamed;

public final class NewsFeedReplacesDiscoverFlag extends AbstractTitledItem {

    NewsFeedReplacesDiscoverFlag() {
        super("NewsFeedReplacesDiscover",
                "NewsFeed replaces Discover",
                "Tells if Discover card (if exists) should be replaced by NewsFeed card.",
                false);
    }
}
