package unnamed;

/**
 * How the omnibar shows the search field: expanded, as a button, as a field, or minimized.
 */
public final class SearchMode {
    public static final int EXPANDED = 1;
    public static final int BUTTON = 2;
    public static final int FIELD = 3;
    public static final int MINIMIZED = 4;

    private SearchMode() {
    }
}
