package unnamed;

/**
 * The stores of the app's own data files; each keeps its files in a folder of its own under
 * {@link FileStorage#getRoot()}.
 */
public enum Scope4 {
    GENERAL(0),
    STATE(1),
    HISTORY(2),
    FAVORITES(3),
    SAVED_PAGES(4),
    SEARCH_ENGINES(5),
    WAND(6),
    DOWNLOADS(7);

    public final int index;

    Scope4(int index) {
        this.index = index;
    }
}
