package unnamed;

import java.util.List;

/**
 * Finds the first item whose placement config lists the tag (its index, -1 if none): the ad
 * that AdCache takes from the pool.
 */
public final class TypeCounter implements TagCounter {

    @Override
    public final int countWithTag(List<FeedItemBase> feed, AdSpace type) {
        return CollectionUtils.indexOf(feed, new TagMatcher(this, type));
    }
}
