/*
 * View model showing a news group as one or two video cards. Its constructor wraps each article as
 * a ContentItemType and derives key from the items' hash codes. The view holder reads items
 * through the static helpers, and a card click goes to attachItem, whose callback can later remove
 * that item and change the layout type.
 */
package unnamed;

/**
 * ViewModel for DualCardViewHolder
 */
public final class CardListAdapter extends BaseCardCollection {
    private static final int TYPE_ID = IdGenerator.nextId();
    public static final int TYPE_GROUP_LAYOUT = IdGenerator.nextId();
    public static final int TYPE_SINGLE_LAYOUT = IdGenerator.nextId();
    private final NewsFeedController feed2;

    public CardListAdapter(NewsFeedController feed, NewsGroup group, CardStyle style,
                           PlayerController playerController, ItemOwner owner,
                           PageSource pageSource) {
        super(feed, group, owner);
        feed2 = feed;
        for (Article2 article : group.articles) {
            // Each article must be a MultiUrlNewsItem or this cast throws.
            VideoFeedItem im = new ContentItemType(feed, (MultiUrlNewsItem) article, style,
                    playerController, null, owner, pageSource, false);
            items.add(im);
        }
        // Rolling hash over the items in order: with item hashes 5 and 7, 17 becomes 31*17+5=532,
        // then 31*532+7=16499, giving key "16499"; int overflow wraps silently.
        int key = 17;
        for (FeedItem2 item : getItems()) {
            key = 31 * key + item.hashCode();
        }
        this.key = String.valueOf(key);
    }

    static String getImageUrl(VideoFeedItem item) {
        MultiUrlNewsItem media = item.videoItem;
        // Falls back to the video URL when the article has no logo.
        return media.logoUrl != null ? media.logoUrl.toString() : item.getVideoUrl();
    }

    static String getTitle(VideoFeedItem item) {
        MultiUrlNewsItem media = item.videoItem;
        return media.sourceName != null ? media.sourceName : item.getTitle();
    }

    @Override
    public final int getItemViewType() {
        // One item uses the single layout; any other count, two included, uses the group layout.
        return getItemCount() == 1 ? TYPE_SINGLE_LAYOUT : TYPE_GROUP_LAYOUT;
    }

    @Override
    final void attachItem(FeedItem2 item) {
        MultiUrlNewsItem article = (MultiUrlNewsItem) item.article;
        // The callback removes this item from the collection when released, if the article's
        // reaction is then IGNORE.
        NewsFeedController.sendArticleEvent(article, new ItemRemovalCallback(this, item));
        feed2.openArticle(item.article);
    }

    @Override
    public final void onActivated() {
        // Iterates a copy so the loop stays valid if items changes while each item is deleted.
        for (FeedItem2 item : getItems()) {
            item.delete();
        }
    }

    @Override
    public final int computeViewType() {
        return TYPE_ID;
    }
}
