package unnamed;

import com.opera.android.bookmarks.BookmarkNode;
import com.opera.android.utilities.GURL;

/**
 * A bookmark link backed by a node of the native bookmark model.
 */
public final class BookmarkLinkNode extends EntryNode implements BookmarkItem {
    private BookmarkLinkNode(BookmarkNode node) {
        super(node);
    }

    public static BookmarkLinkNode wrap(BookmarkNode node) {
        return node == null ? null : new BookmarkLinkNode(node);
    }

    @Override
    public BookmarkData getData() {
        GURL url = BookmarkNode.nativeGetUrl(node.nativePointer);
        return new BookmarkData(url != null ? url.toString() : "");
    }
}
