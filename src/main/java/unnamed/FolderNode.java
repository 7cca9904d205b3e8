package unnamed;

import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.bookmarks.BookmarkNode;

import java.util.ArrayList;
import java.util.List;

/**
 * A bookmark folder backed by a node of the native bookmark model. The user root shows its own
 * folders first and then the links of the unsorted folder, where links added to it are stored.
 */
public final class FolderNode extends EntryNode implements BookmarkFolder {
    /** Native ids of the special folders, known once the manager has made their wrappers. */
    private static long userRootId = Long.MIN_VALUE;
    private static long barId = Long.MIN_VALUE;
    private static BookmarkNode userRootNode;
    private static BookmarkNode unsortedNode;

    private final FolderKind kind;

    public FolderNode(BookmarkNode node, FolderKind kind) {
        super(node);
        this.kind = kind;
        if (kind == FolderKind.USER_ROOT) {
            userRootId = BookmarkNode.nativeGetId(node.nativePointer);
            userRootNode = node;
        } else if (kind == FolderKind.BAR) {
            barId = BookmarkNode.nativeGetId(node.nativePointer);
        }
    }

    /** Tells the wrappers which native node is the unsorted folder. */
    static void setUnsortedNode(BookmarkNode node) {
        unsortedNode = node;
    }

    public static FolderNode wrap(BookmarkNode node) {
        if (node == null) {
            return null;
        }
        long id = BookmarkNode.nativeGetId(node.nativePointer);
        if (id == userRootId) {
            return new FolderNode(node, FolderKind.USER_ROOT);
        }
        if (unsortedNode != null && id == BookmarkNode.nativeGetId(unsortedNode.nativePointer)) {
            return new FolderNode(userRootNode, FolderKind.USER_ROOT);
        }
        if (id == barId) {
            return new FolderNode(node, FolderKind.BAR);
        }
        // The user root and the bar are the top of what the list shows.
        return new FolderNode(node, FolderKind.NORMAL);
    }

    public boolean isUserRoot() {
        return kind == FolderKind.USER_ROOT;
    }

    public boolean isSpecial() {
        return kind != FolderKind.NORMAL;
    }

    @Override
    public BookmarkFolder getParent() {
        return isSpecial() ? null : super.getParent();
    }

    @Override
    public boolean isExpandable() {
        return kind == FolderKind.USER_ROOT;
    }

    @Override
    public long getRootId() {
        return 0L;
    }

    private static List<BookmarkEntry> childrenOf(BookmarkNode folder, List<BookmarkEntry> out) {
        int size = BookmarkNode.nativeGetSize(folder.nativePointer);
        for (int i = 0; i < size; i++) {
            out.add(EntryNode.wrap(folder.getChild(i)));
        }
        return out;
    }

    @Override
    public List<BookmarkEntry> getChildren() {
        List<BookmarkEntry> children = childrenOf(node, new ArrayList<BookmarkEntry>());
        if (isUserRoot() && unsortedNode != null) {
            childrenOf(unsortedNode, children);
        }
        return children;
    }

    public int getChildCount() {
        return getLeadingCount() + getHiddenCount();
    }

    /** The entries of this folder's own node, which come first. */
    public int getLeadingCount() {
        return BookmarkNode.nativeGetSize(node.nativePointer);
    }

    /** Where the links of the unsorted folder start in the user root; 0 elsewhere. */
    public int getHeaderIndex() {
        return isUserRoot() ? getLeadingCount() : 0;
    }

    /** The links of the unsorted folder that the user root shows after its folders. */
    public int getHiddenCount() {
        return isUserRoot() && unsortedNode != null
                ? BookmarkNode.nativeGetSize(unsortedNode.nativePointer) : 0;
    }

    /**
     * The native folder that an entry added here goes into: links added to the user root go to
     * the unsorted folder.
     */
    public BookmarkNode getNodeFor(boolean folder) {
        return isUserRoot() && !folder && unsortedNode != null ? unsortedNode : node;
    }

    /**
     * Moves an entry here, to an index of getChildren(); -1 puts it at the end.
     */
    public void insertEntry(BookmarkModel model, EntryNode entry, int index) {
        BookmarkNode target = getNodeFor(entry.isFolder());
        int size = BookmarkNode.nativeGetSize(target.nativePointer);
        if (target != node) {
            index -= getLeadingCount();
        }
        if (index < 0 || index > size) {
            index = size;
        }
        BookmarkModel.nativeMove(model.nativePointer, entry.node, target, index);
    }

    /** Moves an entry to the front of this folder (or of its links, in the user root). */
    public void addEntry(BookmarkModel model, EntryNode entry) {
        BookmarkNode target = getNodeFor(entry.isFolder());
        BookmarkModel.nativeMove(model.nativePointer, entry.node, target, 0);
    }
}
