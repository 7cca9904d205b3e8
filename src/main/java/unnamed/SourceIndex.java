package unnamed;

/**
 * Values of a start page source's current index.
 */
public final class SourceIndex {
    /** No item is selected. */
    public static final int NONE = -1;

    private SourceIndex() {
    }
}
