package unnamed;

/**
 * A resource with id, name, URL, data and a validity flag.
 */
public interface CachedResource {
    int getId();

    String getName();

    String getUrl();

    byte[] getData();

    boolean isValid();

    // The same values under the names the tab and its views use.

    default String getTitle() {
        return getName();
    }

    default byte[] getState() {
        return getData();
    }

    default boolean isPersisted() {
        return isValid();
    }
}
