package unnamed;

/**
 * Immutable string key and value pair.
 */
public class BookmarkLinkEvent {
    public final String key;
    public final String value;

    public BookmarkLinkEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
