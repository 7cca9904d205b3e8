package om;

import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.bookmarks.BookmarkModel$Observer;
import com.opera.android.bookmarks.BookmarkNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bookmark model of the native library "om" (which can't be had): a tree of
 * bookmark folders and links kept in memory. The Robolectric shadows of BookmarkModel and
 * BookmarkNode forward their native methods here. Under a hidden root sit the bookmark bar, the
 * user root (whose folders the bookmark list shows) and the unsorted folder (where links added to
 * the user root go). A node's native pointer is its id. Observers are called at once, on the
 * calling thread.
 */
public final class BookmarksStore {
    public static final long MODEL_PTR = 1;

    /** One bookmark folder or link. */
    public static final class Node {
        public final long id;
        public final boolean folder;
        public String title;
        public String url;
        public Node parent;
        public final List<Node> children = new ArrayList<>();
        public long dateFolderModified;

        Node(long id, boolean folder, String title, String url) {
            this.id = id;
            this.folder = folder;
            this.title = title != null ? title : "";
            this.url = url;
            this.dateFolderModified = System.currentTimeMillis();
        }
    }

    private static BookmarksStore instance;

    private final Map<Long, Node> nodes = new HashMap<>();
    private final Map<Long, BookmarkModel$Observer> observers = new LinkedHashMap<>();
    private long nextId = 1;
    private long nextObserver = 1;
    public final Node root;
    public final Node bar;
    public final Node userRoot;
    public final Node unsorted;

    private BookmarksStore() {
        root = newNode(true, "", null);
        bar = add(root, 0, true, "", null);
        userRoot = add(root, 1, true, "", null);
        unsorted = add(root, 2, true, "", null);
    }

    public static synchronized BookmarksStore get() {
        if (instance == null) {
            instance = new BookmarksStore();
        }
        return instance;
    }

    /** Forgets every bookmark, as a new install would have none. */
    public static synchronized void reset() {
        instance = null;
    }

    public static BookmarkModel wrapModel() {
        return NativeWrappers.create(BookmarkModel.class, MODEL_PTR);
    }

    public static BookmarkNode wrap(Node node) {
        return node == null ? null : NativeWrappers.create(BookmarkNode.class, node.id);
    }

    private Node newNode(boolean folder, String title, String url) {
        Node node = new Node(nextId++, folder, title, url);
        nodes.put(node.id, node);
        return node;
    }

    public Node node(long id) {
        return nodes.get(id);
    }

    public Node require(long ptr) {
        Node node = nodes.get(ptr);
        if (node == null) {
            throw new IllegalArgumentException("no bookmark node " + ptr);
        }
        return node;
    }

    public Node of(BookmarkNode node) {
        return node == null ? null : require(node.nativePointer);
    }

    private boolean isPermanent(Node node) {
        return node == root || node == bar || node == userRoot || node == unsorted;
    }

    private static boolean isAncestor(Node ancestor, Node node) {
        for (Node n = node; n != null; n = n.parent) {
            if (n == ancestor) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAncestor(Node node, Node ancestor) {
        return ancestor != null && isAncestor(ancestor, node);
    }

    private List<BookmarkModel$Observer> observers() {
        return new ArrayList<>(observers.values());
    }

    public long addObserver(BookmarkModel$Observer observer) {
        long handle = nextObserver++;
        observers.put(handle, observer);
        return handle;
    }

    public void removeObserver(long handle) {
        observers.remove(handle);
    }

    private Node add(Node parent, int index, boolean folder, String title, String url) {
        Node node = newNode(folder, title, url);
        index = Math.max(0, Math.min(index, parent.children.size()));
        parent.children.add(index, node);
        node.parent = parent;
        parent.dateFolderModified = System.currentTimeMillis();
        return node;
    }

    /** Adds a folder or a link; returns null where the parent can't take it. */
    public Node insert(Node parent, int index, boolean folder, String title, String url) {
        if (parent == null || !parent.folder || parent == root) {
            return null;
        }
        if (index < 0 || index > parent.children.size()) {
            return null;
        }
        Node node = add(parent, index, folder, title, url);
        for (BookmarkModel$Observer o : observers()) {
            o.bookmarkNodeAdded(wrap(parent), index);
        }
        return node;
    }

    public void remove(Node node) {
        if (node == null || isPermanent(node) || node.parent == null) {
            return;
        }
        Node parent = node.parent;
        int index = parent.children.indexOf(node);
        parent.children.remove(index);
        parent.dateFolderModified = System.currentTimeMillis();
        for (BookmarkModel$Observer o : observers()) {
            o.bookmarkNodeRemoved(wrap(parent), index, wrap(node));
        }
        forget(node);
        node.parent = null;
    }

    private void forget(Node node) {
        nodes.remove(node.id);
        for (Node child : node.children) {
            forget(child);
        }
    }

    public void setTitle(Node node, String title) {
        node.title = title != null ? title : "";
        changed(node);
    }

    public void setUrl(Node node, String url) {
        if (node.folder) {
            return;
        }
        node.url = url;
        changed(node);
    }

    private void changed(Node node) {
        for (BookmarkModel$Observer o : observers()) {
            o.bookmarkNodeChanged(wrap(node));
        }
    }

    /**
     * Moves a node to an index of the new parent counted before the node leaves its old place,
     * as the native model does; a folder can't go into itself or below itself.
     */
    public void move(Node node, Node newParent, int index) {
        if (node == null || newParent == null || isPermanent(node) || !newParent.folder
                || newParent == root || isAncestor(node, newParent)) {
            return;
        }
        Node oldParent = node.parent;
        int oldIndex = oldParent.children.indexOf(node);
        index = Math.max(0, Math.min(index, newParent.children.size()));
        if (oldParent == newParent && (index == oldIndex || index == oldIndex + 1)) {
            return;
        }
        oldParent.children.remove(oldIndex);
        if (oldParent == newParent && oldIndex < index) {
            index--;
        }
        newParent.children.add(index, node);
        node.parent = newParent;
        long now = System.currentTimeMillis();
        oldParent.dateFolderModified = now;
        newParent.dateFolderModified = now;
        for (BookmarkModel$Observer o : observers()) {
            o.bookmarkNodeMoved(wrap(oldParent), oldIndex, wrap(newParent), index);
        }
    }
}
