package unnamed;

/**
 * The URL that a bookmark link points to.
 */
public final class BookmarkData {
    public final String url;

    public BookmarkData(String url) {
        this.url = url;
    }
}
