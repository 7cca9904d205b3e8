package unnamed;

/**
 * An indexed list of resources with a current position.
 */
public interface EntryList {
    int size();

    CachedResource get(int i);

    int getPosition();

    void clear();

    boolean prune();

    /** The same position, under the name the tab uses. */
    default int getCurrentIndex() {
        return getPosition();
    }

    /** Whether the current entry is one not yet committed (not kept in the history). */
    default boolean hasPendingEntry() {
        int position = getPosition();
        return position >= 0 && position < size() && !get(position).isValid();
    }
}
