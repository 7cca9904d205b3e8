package om;

import com.opera.android.browser.webview.webviewarchive.CompressedArchiveProvider;
import com.opera.android.favorites.NativeFavorite;
import com.opera.android.favorites.NativeFavorites;
import com.opera.android.favorites.NativeFavorites$Observer;
import com.opera.android.favorites.NativeFolder;
import com.opera.android.favorites.NativeSavedPage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the favorites store of the native library "om" (which can't be had): the tree of
 * speed dial favorites, folders, saved pages and partner content, kept in memory. The Robolectric
 * shadows of NativeFavorites, NativeFavorite, NativeFolder and NativeSavedPage forward their native
 * methods here. A node's native pointer is its id. Observers are called at once, on the calling
 * thread.
 */
public final class FavoritesStore {
    public static final int KIND_FAVORITE = 0;
    public static final int KIND_FOLDER = 1;
    public static final int KIND_SAVED_PAGE = 2;

    /** Bits of the change mask passed to onChanged. */
    public static final int CHANGED_CONTENT = 0x1;
    public static final int CHANGED_DATA = 0x2;

    public static final long INSTANCE_PTR = 1;

    /** One favorite, folder or saved page. */
    public static final class Node {
        public final long id;
        public final int kind;
        public final String guid = UUID.randomUUID().toString();
        public String title;
        public String url;
        public String file;
        public String thumbnailPath;
        public Node parent;
        public final List<Node> children = new ArrayList<>();
        public long lastModified = System.currentTimeMillis();
        public int partnerChannel;
        public int partnerId;
        public int partnerChecksum;
        public int partnerActivationCount;
        public int partnerGroupId;

        Node(long id, int kind, String title, String url) {
            this.id = id;
            this.kind = kind;
            this.title = title != null ? title : "";
            this.url = url != null ? url : "";
        }

        public boolean isFolder() {
            return kind == KIND_FOLDER;
        }

        public boolean isPartnerContent() {
            return partnerChannel > 0;
        }
    }

    private static FavoritesStore instance;

    private final Map<Long, Node> nodes = new HashMap<>();
    private final Map<Long, NativeFavorites$Observer> observers = new LinkedHashMap<>();
    private long nextId = 1;
    private long nextObserver = 1;
    public final Node devicesRoot;
    public final Node localRoot;
    public final Node savedPages;
    public final Node bookmarksFolder;
    private Node feeds;
    private String feedsTitle = "";
    public String baseDirectory;
    public String savedPageDirectory;
    public int thumbnailSize;

    private FavoritesStore() {
        devicesRoot = newNode(KIND_FOLDER, "", null);
        localRoot = newNode(KIND_FOLDER, "", null);
        attach(localRoot, devicesRoot, 0);
        savedPages = newNode(KIND_FOLDER, "", null);
        bookmarksFolder = newNode(KIND_FOLDER, "", null);
    }

    public static synchronized FavoritesStore get() {
        if (instance == null) {
            instance = new FavoritesStore();
        }
        return instance;
    }

    /**
     * Forgets every favorite, folder and saved page (and turns the feeds folder off), as a new
     * install would have none. The store itself stays, like the process's Java side that observes
     * it (the speed dial model is made once a process): each removal is reported to the observers.
     */
    public static synchronized void reset() {
        FavoritesStore store = instance;
        if (store == null) {
            return;
        }
        store.setFeedsEnabled(false);
        for (Node root : new Node[]{store.localRoot, store.devicesRoot, store.savedPages, store.bookmarksFolder}) {
            for (Node child : new ArrayList<>(root.children)) {
                store.remove(child, false);
            }
        }
    }

    // ----- wrappers -----

    public static NativeFavorites wrapInstance() {
        return NativeWrappers.create(NativeFavorites.class, INSTANCE_PTR);
    }

    public static NativeFavorite wrap(Node node) {
        if (node == null) {
            return null;
        }
        switch (node.kind) {
            case KIND_FOLDER:
                return NativeWrappers.create(NativeFolder.class, node.id);
            case KIND_SAVED_PAGE:
                return NativeWrappers.create(NativeSavedPage.class, node.id);
            default:
                return NativeWrappers.create(NativeFavorite.class, node.id);
        }
    }

    public static NativeFolder wrapFolder(Node node) {
        return (NativeFolder) wrap(node);
    }

    // ----- tree -----

    private Node newNode(int kind, String title, String url) {
        Node node = new Node(nextId++, kind, title, url);
        nodes.put(node.id, node);
        return node;
    }

    public Node node(long id) {
        return nodes.get(id);
    }

    /** The node for a pointer; an unknown pointer is a programming error, as in native code. */
    public Node require(long ptr) {
        Node node = nodes.get(ptr);
        if (node == null) {
            throw new IllegalArgumentException("no favorite " + ptr);
        }
        return node;
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(index, size));
    }

    private void attach(Node node, Node parent, int index) {
        index = clamp(index, parent.children.size());
        parent.children.add(index, node);
        node.parent = parent;
        parent.lastModified = System.currentTimeMillis();
    }

    private static long parentId(Node node) {
        // The roots are their own parents.
        return node.parent != null ? node.parent.id : node.id;
    }

    private boolean isSpecial(Node node) {
        return node == devicesRoot || node == localRoot || node == savedPages
                || node == bookmarksFolder || node == feeds;
    }

    private static boolean isAncestor(Node ancestor, Node node) {
        for (Node n = node; n != null; n = n.parent) {
            if (n == ancestor) {
                return true;
            }
        }
        return false;
    }

    private void forget(Node node) {
        nodes.remove(node.id);
        for (Node child : node.children) {
            forget(child);
        }
    }

    private List<NativeFavorites$Observer> observers() {
        return new ArrayList<>(observers.values());
    }

    // ----- NativeFavorites -----

    public long addObserver(NativeFavorites$Observer observer) {
        long handle = nextObserver++;
        observers.put(handle, observer);
        return handle;
    }

    public void removeObserver(long handle) {
        observers.remove(handle);
    }

    public Node create(int kind, Node folder, int index, String title, String url) {
        return create(kind, folder, index, title, url, null);
    }

    /** A saved page comes with its file, which the observers read when they are told of it. */
    public Node create(int kind, Node folder, int index, String title, String url, String file) {
        Node node = newNode(kind, title, url);
        node.file = file;
        attach(node, folder, index);
        int at = folder.children.indexOf(node);
        for (NativeFavorites$Observer o : observers()) {
            o.onAdded(node.id, folder.id, at);
        }
        return node;
    }

    public Node createPartnerContent(Node folder, int index, String title, String url, byte[] data,
            int channel, int partnerId, int checksum) {
        Node node = newNode(KIND_FAVORITE, title, url);
        node.partnerChannel = channel;
        node.partnerId = partnerId;
        node.partnerChecksum = checksum;
        storeThumbnail(node, data);
        attach(node, folder, index);
        int at = folder.children.indexOf(node);
        for (NativeFavorites$Observer o : observers()) {
            o.onAdded(node.id, folder.id, at);
        }
        return node;
    }

    public Node createPartnerGroup(int index, String title, byte[] data, int groupId) {
        Node node = newNode(KIND_FOLDER, title, null);
        node.partnerGroupId = groupId;
        storeThumbnail(node, data);
        attach(node, localRoot, index);
        int at = localRoot.children.indexOf(node);
        for (NativeFavorites$Observer o : observers()) {
            o.onAdded(node.id, localRoot.id, at);
        }
        return node;
    }

    /** Partner content comes with its icon; it is written where getThumbnailPath points. */
    private void storeThumbnail(Node node, byte[] data) {
        if (data == null || data.length == 0 || baseDirectory == null) {
            return;
        }
        File dir = new File(baseDirectory, "thumbnails");
        dir.mkdirs();
        File file = new File(dir, node.guid);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            node.thumbnailPath = file.getPath();
        } catch (IOException e) {
            node.thumbnailPath = null;
        }
    }

    /**
     * Removes a node and everything under it. Only a removal by the user reports the partner id,
     * so that it is queued for deletion on the server.
     */
    public void remove(Node node, boolean byUser) {
        if (node == null || isSpecial(node)) {
            return;
        }
        Node parent = node.parent;
        int index = parent.children.indexOf(node);
        parent.children.remove(index);
        parent.lastModified = System.currentTimeMillis();
        int partner = byUser ? node.partnerId : 0;
        for (NativeFavorites$Observer o : observers()) {
            o.onRemoved(node.id, parent.id, index, partner, byUser);
        }
        node.parent = null;
        forget(node);
        deleteFiles(node);
    }

    /**
     * A saved page that leaves the store takes its files with it: the archive and its metadata,
     * also under the compressed name that the app's archive migration gives them.
     */
    private static void deleteFiles(Node node) {
        if (node.kind == KIND_SAVED_PAGE && node.file != null) {
            for (String path : new String[]{node.file, CompressedArchiveProvider.convertPath(node.file)}) {
                if (path != null) {
                    new File(path).delete();
                    new File(path + ".metadata").delete();
                }
            }
        }
        for (Node child : node.children) {
            deleteFiles(child);
        }
    }

    public void changed(Node node, int mask) {
        node.lastModified = System.currentTimeMillis();
        // The third value is the partner id: a partner item changed by the user is queued for
        // deletion on the server.
        for (NativeFavorites$Observer o : observers()) {
            o.onChanged(node.id, parentId(node), node.partnerId, mask);
        }
    }

    /**
     * Moves a node into a folder at an index counted before the node leaves its old place. A
     * plain folder left empty by the move goes away.
     */
    public void move(Node folder, Node node, int index) {
        if (isSpecial(node) || isAncestor(node, folder) || !folder.isFolder()) {
            return;
        }
        Node oldParent = node.parent;
        int oldIndex = oldParent.children.indexOf(node);
        if (oldParent == folder && oldIndex < index) {
            index--;
        }
        index = clamp(index, oldParent == folder ? folder.children.size() - 1 : folder.children.size());
        if (oldParent == folder && oldIndex == index) {
            return;
        }
        oldParent.children.remove(oldIndex);
        oldParent.lastModified = System.currentTimeMillis();
        attach(node, folder, index);
        for (NativeFavorites$Observer o : observers()) {
            o.onMoved(node.id, oldParent.id, oldIndex, folder.id, index);
        }
        if (oldParent != folder && oldParent.children.isEmpty() && !isSpecial(oldParent)
                && oldParent.partnerGroupId == 0) {
            remove(oldParent, false);
        }
    }

    public void activated(Node node) {
        if (node.isPartnerContent()) {
            node.partnerActivationCount++;
            for (NativeFavorites$Observer o : observers()) {
                o.onPartnerContentActivated(node.id, parentId(node));
            }
        }
    }

    public boolean isLocal(Node node) {
        for (Node n = node; n != null; n = n.parent) {
            if (n == localRoot || n == savedPages || n == bookmarksFolder) {
                return true;
            }
        }
        return false;
    }

    public boolean isFeeds(long id) {
        return feeds != null && feeds.id == id;
    }

    /** The feeds folder sits at the end of the local root while feeds are enabled. */
    public void setFeedsEnabled(boolean enabled) {
        if (enabled && feeds == null) {
            feeds = create(KIND_FOLDER, localRoot, localRoot.children.size(), feedsTitle, null);
        } else if (!enabled && feeds != null) {
            Node old = feeds;
            feeds = null;
            remove(old, false);
        }
    }

    public void setFeedsTitle(String title) {
        feedsTitle = title;
        if (feeds != null) {
            feeds.title = title;
            changed(feeds, CHANGED_CONTENT);
        }
    }

    public void setTitle(Node node, String title) {
        node.title = title != null ? title : "";
        changed(node, CHANGED_CONTENT);
    }

    public NativeFavorite[] allPartnerContent() {
        List<NativeFavorite> result = new ArrayList<>();
        collect(devicesRoot, result, false);
        return result.toArray(new NativeFavorite[0]);
    }

    public NativeFolder[] allPartnerFolders() {
        List<NativeFavorite> result = new ArrayList<>();
        collect(devicesRoot, result, true);
        NativeFolder[] folders = new NativeFolder[result.size()];
        for (int i = 0; i < folders.length; i++) {
            folders[i] = (NativeFolder) result.get(i);
        }
        return folders;
    }

    private void collect(Node folder, List<NativeFavorite> out, boolean folders) {
        for (Node child : folder.children) {
            if (folders ? child.partnerGroupId != 0 : child.isPartnerContent()) {
                out.add(wrap(child));
            }
            if (child.isFolder()) {
                collect(child, out, folders);
            }
        }
    }
}
