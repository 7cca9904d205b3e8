/*
 * Feed cell for a news group, titled with the group's title, with its own generated view type,
 * which BaseViewHolderFactory maps to a carousel holder.
 */
package unnamed;

public final class AltContentViewHolderType extends ItemCell {

    public static final int viewType = IdGenerator.nextId();

    public AltContentViewHolderType(NewsFeedController newsFeedController, NewsGroup newsGroup, DimensionHelper dimensionHelper, int i) {
        super(newsFeedController, newsGroup, newsGroup.title, dimensionHelper, i);
    }

    @Override
    public final int computeViewType() {
        return viewType;
    }
}
