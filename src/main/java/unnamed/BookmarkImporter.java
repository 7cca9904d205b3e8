/*
 * Receives import callbacks as a BookmarkSink and writes them into the native bookmark model,
 * tracking a cursor folder that starts at the user root. addBookmark creates a folder at the end
 * of the cursor folder, moves the cursor into it and records its id under the title. begin moves
 * the cursor back to its parent, and addFolder deletes the folder recorded under a title.
 * addBookmarkWithFolder appends a URL to the cursor folder, or to the unsorted folder while the
 * cursor is the user root. Failed model insertions surface as MigrationException.
 */
package unnamed;

import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.bookmarks.BookmarkNode;
import com.opera.android.utilities.GURL;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles importing Bookmarks from migration modules.
 */
public final class BookmarkImporter implements BookmarkSink {
    private final BookmarkModel bookmarkModel;

    /**
     * The folder that later additions go into; it is replaced by each folder addBookmark creates
     * and by its parent in begin.
     */
    private BookmarkNode currentNode;

    public BookmarkImporter(BookmarkModel bookmarkModel) {
        this.bookmarkModel = bookmarkModel;
        this.currentNode =
                BookmarkModel.nativeGetUserRootNode(this.bookmarkModel.nativePointer);
    }

    /**
     * Maps a title passed to addBookmark to the native id of the folder created for it; a repeated
     * title overwrites the earlier id.
     */
    private final Map<String, Long> folderIds = new HashMap<>();

    @Override
    public final void begin() {
        // Moves back up to the parent folder.
        this.currentNode =
                BookmarkNode.nativeGetParent(this.currentNode.nativePointer);
    }

    @Override
    public final void addFolder(String title) {
        Long existing = folderIds.get(title);
        if (existing != null) {
            // Remove the folder already imported under this key.
            BookmarkNode node = BookmarkModel.nativeGetBookmarkNodeById(
                    this.bookmarkModel.nativePointer, existing);
            // The id lookup can return null, in which case nothing is removed.
            if (node != null) {
                BookmarkUtils.removeNode(bookmarkModel, node);
            }
        }
    }

    @Override
    public final void addBookmark(String title, String folderName) {
        this.currentNode = bookmarkModel.addFolder(
                this.currentNode,
                BookmarkNode.nativeGetSize(this.currentNode.nativePointer), folderName);

        // Checked before the id lookup below, which dereferences the new node's pointer.
        if (this.currentNode == null) {
            throw new MigrationException("Failed to import bookmark folder " + title);
        }

        folderIds.put(title, BookmarkNode.nativeGetId(this.currentNode.nativePointer));
    }

    @Override
    public final void addBookmarkWithFolder(String id, String title, String address) {
        BookmarkNode parent;
        if (this.currentNode.equals(
                BookmarkModel.nativeGetUserRootNode(this.bookmarkModel.nativePointer))) {
            // Bookmarks are not added to the root; use the unsorted folder instead.
            parent = BookmarkModel.nativeGetUnsortedNode(this.bookmarkModel.nativePointer);
        } else {
            parent = this.currentNode;
        }

        GURL loc = UrlHelper.toGurl(address, null);

        // The index is the parent's current child count, so the URL becomes its last child; for
        // example, with 3 children it is inserted at index 3.
        BookmarkNode result = bookmarkModel.addUrl(
                parent, BookmarkNode.nativeGetSize(parent.nativePointer), title, loc);
        if (result == null) {
            throw new MigrationException("Failed to import bookmark " + id);
        }
    }
}
