package unnamed;

/**
 * The kinds of row in a folder browser, as returned by getType().
 */
public final class BrowserEntryType {
    public static final int FOLDER = 0;
    public static final int ITEM = 1;
    public static final int LABEL = 2;

    private BrowserEntryType() {
    }
}
