/*
 * Base row that ties a bookmark entry to the store it came from and to a selectable flag; create
 * builds folder rows.
 */
package unnamed;

/** Single row in the bookmarks hierarchy UI. */
public abstract class BookmarkRow implements BrowserEntry {
    public final BookmarkEntry node;
    public final BookmarkStore store;
    public final boolean selectable;

    private BookmarkRow(BookmarkEntry bookmarksnode, BookmarkStore bookmarksmodel, boolean flag) {
        node = bookmarksnode;
        store = bookmarksmodel;
        selectable = flag;
    }

    BookmarkRow(BookmarkEntry bookmarksnode, BookmarkStore bookmarksmodel, boolean flag, byte byte0) {
        this(bookmarksnode, bookmarksmodel, flag);
    }

    static BookmarkFolderRow create(BookmarkFolder bookmarksfolder, BookmarkStore bookmarksmodel, boolean flag) {
        return new BookmarkFolderRow(bookmarksfolder, bookmarksmodel, flag, (byte) 0);
    }

    @Override
    public final boolean isSelectable() {
        return selectable;
    }

    /**
     * Rows of the same kind stand for the same entry when their entries are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Requiring the same runtime class keeps a folder row and an item row apart, even when
        // their entries are equal.
        return obj != null && obj.getClass() == getClass() && node.equals(((BookmarkRow) obj).node);
    }

    @Override
    public int hashCode() {
        // Matches equals, which compares only the node for rows of one class.
        return node.hashCode();
    }
}
