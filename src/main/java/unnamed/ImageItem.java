/*
 * Feed card item for an article with two image URIs, under its own view type. getUrl builds the
 * primary image URL for a square whose side is the larger dimension, so 400 by 250 requests 400 by
 * 400.
 */
package unnamed;

final class ImageItem extends FeedItem2 {
    /**
     * Generated once when the class loads, and used by FeedComponent to size the recycled view
     * pool.
     */
    public static final int VIEW_TYPE = IdGenerator.nextId();
    final DualUriNewsItem item;

    ImageItem(NewsFeedController feedModel, DualUriNewsItem item, CardStyle cardFactory,
              ItemOwner itemListener, ArticleOpenHandler adapterCallbacks) {
        super(VIEW_TYPE, feedModel, item, cardFactory, itemListener, adapterCallbacks);
        this.item = item;
    }

    @Override
    public final String getUrl(int width, int height) {
        int requiredWidth = Math.max(width, height);
        int requiredHeight = Math.max(width, height);
        return ImageUrlBuilder.buildImageUrl(this.item.primaryUri, requiredWidth, requiredHeight);
    }
}
