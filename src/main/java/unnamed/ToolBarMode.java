package unnamed;

/**
 * What the bottom tool bar shows: nothing (it is slid away), the navigation buttons, or the
 * comment bar of a news article.
 */
public final class ToolBarMode {
    public static final int HIDDEN = 0;
    public static final int NAVIGATION = 1;
    public static final int COMMENT = 2;

    private ToolBarMode() {
    }
}
