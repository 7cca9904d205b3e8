/*
 * Adapter item pairing a NewsFeedController with a FeedType; ImageViewHolder reads info and caches
 * the City it loads in image.
 */
package unnamed;

public final class ArticleItem2 extends AdapterItem {

    static final int VIEW_TYPE = IdGenerator.nextId();

    final NewsFeedController source;
    final FeedType info;
    City image;

    ArticleItem2(NewsFeedController source, FeedType info) {
        this.source = source;
        this.info = info;
    }

    @Override
    public final int computeViewType() {
        return VIEW_TYPE;
    }
}
