package unnamed;

/**
 * The stores of the app's own data files; each keeps its files in a folder of its own under
 * {@link FileStorage#getRoot()}.
 */
public enum DataFileStore {
    GENERAL(0),
    STATE(1),
    HISTORY(2),
    FAVORITES(3),
    SAVED_PAGES(4),
    SEARCH_ENGINES(5),
    WAND(6),
    DOWNLOADS(7);

    public final int index;

    DataFileStore(int index) {
        this.index = index;
    }
}
