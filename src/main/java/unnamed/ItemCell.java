/*
 * A list cell for one titled entry at a position, optionally backed by an article; activating it
 * hands the article to the parent source. Cells compare equal by position and title and hash by
 * position alone, so two cells at the same position with different titles share a hash but stay
 * unequal.
 */
package unnamed;

public class ItemCell extends VisibleItem {

    private final DiscoverCookieSource parentRef;
    protected final Article article;
    public final int position;
    public final String title;
    public final DimensionHelper image;

    public static final int TYPE_ID;
    static {
        TYPE_ID = IdGenerator.nextId();
    }

    public ItemCell(DiscoverCookieSource parent, Article src, String title, DimensionHelper image, int position) {
        // Passes up to the superclass whether an article is present.
        super(src != null);

        this.position = position;
        this.title = title;
        this.image = image;

        this.parentRef = parent;
        this.article = src;
    }

    @Override
    public final void onActivated() {
        // Cells built without an article, such as TeamCell, do nothing when activated.
        if(this.article != null) {
            this.parentRef.handleResult(this.article);
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean b = false;
        if (o != null) {
            if (o.getClass() == this.getClass()) {
                ItemCell that = (ItemCell)o;
                if (that.position == this.position && that.title.equals(this.title)) {
                    b = true;
                }
            }
        }

        return b;
    }

    @Override
    public int hashCode() {
        return this.position;
    }

    @Override
    public int computeViewType() {
        return TYPE_ID;
    }
}
