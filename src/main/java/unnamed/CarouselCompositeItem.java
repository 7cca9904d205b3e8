/*
 * Carousel cell over an Article and a DimensionHelper of child items, with an empty title;
 * CarouselViewHolder2 hides its divider when bound to one.
 */
package unnamed;

public final class CarouselCompositeItem extends ItemCell {

    public static final int VIEW_TYPE = IdGenerator.nextId();

    public CarouselCompositeItem(DiscoverCookieSource adapter,
                                 Article article,
                                 DimensionHelper image,
                                 int newsFeedPosition) {
        super(adapter, article, "", image, newsFeedPosition);
    }

    @Override
    public final int computeViewType() {
        return VIEW_TYPE;
    }
}
