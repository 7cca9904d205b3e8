package unnamed;

import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.bookmarks.BookmarkNode;

/**
 * A bookmark entry backed by a node of the native bookmark model. Nothing is cached: every call
 * reads the native node, and two wrappers of the same node are equal.
 */
public abstract class EntryNode implements BookmarkEntry {
    public final BookmarkNode node;

    EntryNode(BookmarkNode node) {
        this.node = node;
    }

    public static EntryNode wrap(BookmarkNode node) {
        if (node == null) {
            return null;
        }
        return BookmarkNode.nativeIsFolder(node.nativePointer)
                ? FolderNode.wrap(node) : BookmarkLinkNode.wrap(node);
    }

    @Override
    public long getId() {
        return BookmarkNode.nativeGetId(node.nativePointer);
    }

    @Override
    public String getTitle() {
        return BookmarkNode.nativeGetTitle(node.nativePointer);
    }

    @Override
    public boolean isFolder() {
        return BookmarkNode.nativeIsFolder(node.nativePointer);
    }

    /**
     * Links of the unsorted folder have the user root as their parent.
     */
    @Override
    public BookmarkFolder getParent() {
        return FolderNode.wrap(BookmarkNode.nativeGetParent(node.nativePointer));
    }

    @Override
    public boolean isInFolder(BookmarkFolder folder) {
        for (BookmarkFolder parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent.equals(folder)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the parent again from the model, since the entry may have moved.
     */
    public final FolderNode refreshParent() {
        return (FolderNode) getParent();
    }

    /**
     * Removes the entry, and everything under it, from the model.
     */
    public void applyTo(BookmarkModel model) {
        BookmarkModel.nativeRemove(model.nativePointer, node);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BookmarkEntry && ((BookmarkEntry) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        return (int) getId();
    }
}
