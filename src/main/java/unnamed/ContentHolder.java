package unnamed;

/**
 * Does nothing beyond the TabEvent it passes the tab to.
 */
public class ContentHolder extends TabEvent {

    /**
     * Constructs new content holder for the given tab
     */
    public ContentHolder(Tab tab) {
        super(tab);
    }

}
