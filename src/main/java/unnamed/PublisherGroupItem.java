/*
 * A list cell for a group of publishers that reports one shared view type for every instance.
 * CarouselHolder casts the items it binds to this class.
 */
package unnamed;

public final class PublisherGroupItem extends ItemCell {
    /**
     * Taken from IdGenerator once, when the class loads.
     */
    public static final int TYPE_PUBLISHER_LIST = IdGenerator.nextId();
    public String tag;
    private NewsFeedController controller;

    public PublisherGroupItem(NewsFeedController controller, NewsGroup group, String tag,
                              DimensionHelper helper, String query, int maxCount) {
        super(controller, group, tag, helper, maxCount);
        this.tag = query;
        this.controller = controller;
    }

    @Override
    public final int computeViewType() {
        return TYPE_PUBLISHER_LIST;
    }
}
