/*
 * Feed card for one publisher news item, with a generated view type that SingleViewHolderFactory
 * maps to PublisherCardViewHolder.
 */
package unnamed;

public final class PublisherCard extends FeedItem2 {
    static final int viewType = IdGenerator.nextId();

    public PublisherCard(NewsFeedController newsFeedController, MultiUrlNewsItem multiUrlNewsItem, CardStyle cardStyle) {
        super(viewType, newsFeedController, multiUrlNewsItem, cardStyle, null, null);
    }

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
