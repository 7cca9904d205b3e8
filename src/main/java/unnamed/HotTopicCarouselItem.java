/*
 * Carousel cell for a NewsGroup, titled by the group's title; CarouselViewHolder2 gives its header
 * a fire icon and no expand button.
 */
package unnamed;

public final class HotTopicCarouselItem extends ItemCell {
    public static final int VIEW_TYPE = IdGenerator.nextId();

    public HotTopicCarouselItem(NewsFeedController source, NewsGroup data, DimensionHelper image, int newsFeedPosition) {
        super(source, data, data.title, image, newsFeedPosition);
    }

    @Override
    public final int computeViewType() {
        return VIEW_TYPE;
    }
}
