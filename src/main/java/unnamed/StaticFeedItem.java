/*
 * Feed item with its own static view type that is never eligible, so opening it never loads a
 * child section.
 */
package unnamed;

final class StaticFeedItem extends FeedItem2 {
    public static final int TYPE_STATIC = IdGenerator.nextId();

    StaticFeedItem(NewsFeedController actionHandler, TypedNewsItem item, CardStyle visibilityRule, ItemOwner owner, ArticleOpenHandler tracker) {
        super(TYPE_STATIC, actionHandler, item, visibilityRule, owner, tracker);
    }

    @Override
    protected final boolean isEligible() {
        return false;
    }

}
