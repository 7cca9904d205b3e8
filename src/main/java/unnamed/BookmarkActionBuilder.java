/*
 * Builds an editing action for one bookmark entry, choosing a folder or item action from the entry
 * and letting the caller set a destination folder first.
 */
package unnamed;

public final class BookmarkActionBuilder {
    private final BookmarkEntry node;
    private boolean folderMode;

    /**
     * Destination folder passed to BookmarkAction.prepare; it stays null unless the caller assigns
     * it before building.
     */
    public BookmarkFolder target;

    BookmarkActionBuilder(BookmarkEntry bookmarksnode, boolean flag) {
        node = bookmarksnode;
        folderMode = flag;
    }

    public static BookmarkActionBuilder forNode(BookmarkEntry bookmarksnode) {
        return new BookmarkActionBuilder(bookmarksnode, bookmarksnode.isFolder());
    }

    /** The editor for the node: the same as buildAction. */
    public final BookmarkAction build() {
        return buildAction();
    }

    public final BookmarkAction buildAction() {
        BookmarkAction action = folderMode ? new NewFolderAction() : new NewItemAction();
        return BookmarkAction.prepare(node, target, action);
    }
}
