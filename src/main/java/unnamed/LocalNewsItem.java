/*
 * Carousel cell for a local NewsGroup; keeping the group lets LocalNewsViewHolder read its
 * description for the source label and its click.
 */
package unnamed;

final class LocalNewsItem extends ItemCell {

    static final int VIEW_TYPE = IdGenerator.nextId();

    final NewsGroup newsGroup;

    LocalNewsItem(NewsFeedController source, NewsGroup item, DimensionHelper image, int newsFeedPosition) {
        super(source, item, item.title, image, newsFeedPosition);
        this.newsGroup = item;
    }

    @Override
    public final int computeViewType() {
        return VIEW_TYPE;
    }
}
