package unnamed;

/**
 * Decides which rows of a bookmark folder list are shown.
 */
interface NodeFilter {
    boolean accept(Object row);

    /** The row that the user chose. */
    void onPicked(Object row);
}
