/*
 * Feed cell for a news group, titled with the group's title, with a generated view type that
 * BaseViewHolderFactory maps to the carousel holder.
 */
package unnamed;

public final class ContentViewHolderType extends ItemCell {

    public static final int viewType = IdGenerator.nextId();

    public ContentViewHolderType(NewsFeedController newsFeedController, NewsGroup newsGroup, DimensionHelper dimensionHelper, int i) {
        super(newsFeedController, newsGroup, newsGroup.title, dimensionHelper, i);
    }

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
