/*
 * Adapts a FeedType into a ContentSource that is always selectable. Its title comes from the feed
 * type's extra and its id from its name.
 */
package unnamed;

final class FeedSource2 extends ContentSource {
    FeedType wrapped;

    FeedSource2(FeedType feedType) {
        wrapped = feedType;
    }

    @Override
    public final String getTitle() {
        return wrapped.extra;
    }

    @Override
    public final String getId() {
        return wrapped.name;
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }
}
