package unnamed;

import java.util.List;

/**
 * Counts items whose placement config lists the tag.
 */
public final class TypeCounter implements TagCounter {

    @Override
    public final int countWithTag(List<FeedItemBase> feed, AdPlacement2 type) {
        return CollectionUtils.count(feed, new TagMatcher(this, type));
    }
}
