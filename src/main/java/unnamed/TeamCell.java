/*
 * Item cell for a team, with no backing article, so activating it does nothing. It always reports
 * valid, uses its own view type id from IdGenerator, and its equality still ignores teamName.
 */
package unnamed;

public final class TeamCell extends ItemCell implements CollapsibleItem {
    public final String teamName;

    public static final int TYPE_ID2;
    static {
        TYPE_ID2 = IdGenerator.nextId();
    }

    public TeamCell(DiscoverCookieSource parent, String s, DimensionHelper image, int position, String teamName) {
        super(parent, null, s, image, position);
        this.teamName = teamName;
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final int computeViewType() {
        return TYPE_ID2;
    }
}
