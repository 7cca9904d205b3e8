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
}
