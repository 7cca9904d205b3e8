/*
 * A feed source keyed by its id plus the feed type's name.
 */
package unnamed;

public class FeedSource extends KeyedValue {
    public final FeedType feedType;

    public FeedSource(NewsFeedController newsFeedController, String id, FeedType feedType) {
        // Fake types keep the bare id. For example, id "top" with type name "video" gives the key
        // "topvideo".
        super(newsFeedController, !feedType.isFake() ? id + feedType.name : id);
        this.feedType = feedType;
    }

    @Override
    public final boolean isEnabled() {
        return this.feedType.isMainFeed();
    }
}
