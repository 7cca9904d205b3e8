package unnamed;

/**
 * The two modes of the bookmark list: browsing opens a tapped entry, selecting toggles it.
 */
final class BookmarkMode {
    static final int BROWSE = 0;
    static final int SELECT = 1;

    private BookmarkMode() {
    }
}
