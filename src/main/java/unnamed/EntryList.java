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
}
