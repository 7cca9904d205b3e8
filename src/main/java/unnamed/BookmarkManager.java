/*
 * Implements the bookmark store on top of the native BookmarkModel, which SyncReadyListener
 * assigns once account sync is ready; bookmarkModel is null until then. Work wrapped by
 * wrapCallback goes through uiThreadQueue, whose pending tasks SyncReadyListener or
 * BookmarkObserver run once the native model reports loaded. removeItems and addItems mute
 * BookmarkObserver through notifyEnabled while they change the model, then send one batched event
 * through notifier. The root, bar and unsorted folders are looked up lazily and cached. Flags in
 * the bookmarks SharedPreferences, which initialize loads, record UI changes and the first save.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.bookmarks.BookmarkNode;
import com.opera.android.bookmarks.SimpleBookmark;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Middle layer between the Bookmark UI and the native Bookmarks model. Provides the following
 * main functions:
 * <p>
 * - Basic Bookmarks interactions (add, remove, move)
 * - Waiting for the native model to load.
 * - Observer pattern to notify the UI of all Bookmark changes.
 */
public final class BookmarkManager extends AbstractTimeline {

    /**
     * Holds callbacks wrapped by wrapCallback; postTask removes entries from its task list, and
     * runPending is called when the model is loaded.
     */
    final MainHandler uiThreadQueue = new MainHandler();
    final ListenerHub notifier = new ListenerHub();
    final BookmarkObserver modelObserver = new BookmarkObserver(this);
    /**
     * Stays non-null until the listener has attached the model, at which point the listener clears
     * this field itself.
     */
    SyncReadyObserver syncListener = new SyncReadyListener(this);
    /**
     * Assigned by SyncReadyListener.syncIsReady.
     */
    protected BookmarkModel bookmarkModel;
    /**
     * Assigned only in initialize; markChanged, save and isLoaded all read it.
     */
    private SharedPreferences prefs;
    private BookmarkNode unsortedFolder;
    private FolderNode userRootFolder;
    private FolderNode barFolder;

    public BookmarkManager() {
        UiThreads.init();
        // When sync is already ready, the model is attached synchronously inside this constructor;
        // otherwise the listener is registered and later unregisters itself.
        if (AccountState.isReady()) {
            syncListener.syncIsReady();
        } else {
            // Defer initialization to when sync becomes ready.
            UiThreads.init();
            AccountState.addReadyObserver(syncListener);
        }
    }

    /**
     * @param pick Result of previous invocations
     * @param node Node currently processed
     * @return {@code pick} if set, otherwise the parent of {@code node}
     */
    private static BookmarkFolder pickParent(BookmarkFolder pick, BookmarkEntry node) {
        // When folded over a batch, this yields the parent of the first item, because a non-null
        // pick is never replaced; removeItems and addItems report that parent as the affected
        // folder.
        return pick != null ? pick : node.getParent();
    }

    /**
     * Children are handled before their folder, from the last index down. The wrapper equal to the
     * user root folder is never applied itself, and any other folder flagged as user root disables
     * bookmarks through BookmarkUtils instead of being applied.
     */
    private void applyNode(EntryNode node) {
        if (node instanceof FolderNode) {
            FolderNode folderNode = (FolderNode) node;

            List<BookmarkEntry> children = folderNode.getChildren();
            for (int i = children.size() - 1; i >= 0; i--) {
                applyNode((EntryNode) children.get(i));
            }

            if (!folderNode.equals(getUserRootFolder())) {
                if (folderNode.isUserRoot()) {
                    BookmarkUtils.setBookmarksEnabled(false);
                } else {
                    folderNode.applyTo(bookmarkModel);
                }
            }
        } else {
            node.applyTo(bookmarkModel);
        }
    }

    private void refreshAndApply(EntryNode node) {
        node.refreshParent();
        applyNode(node);
    }

    /**
     * Creates new model nodes that mirror entry under parent, recursing into folders, and returns
     * the wrapper of the new top node; parent must be a FolderNode. Each node is inserted at index
     * 0 and children are copied from last to first. So children A, B, C are inserted as C, then B
     * before it, then A, which ends up in the source order A, B, C.
     */
    private EntryNode copyBookmark(BookmarkEntry entry, BookmarkFolder parent) {
        EntryNode node;
        FolderNode parentNode = (FolderNode) parent;
        if (entry.isFolder()) {
            BookmarkFolder folder = (BookmarkFolder) entry;
            BookmarkNode folderNode = bookmarkModel.addFolder(
                    parentNode.getNodeFor(true), 0, folder.getTitle());

            FolderNode newFolder = FolderNode.wrap(folderNode);
            List<BookmarkEntry> children = folder.getChildren();
            for (int i = children.size() - 1; i >= 0; i--) {
                copyBookmark(children.get(i), newFolder);
            }
            node = newFolder;
        } else {
            BookmarkItem item = (BookmarkItem) entry;
            BookmarkNode bm = bookmarkModel.addUrl(
                    parentNode.getNodeFor(false), 0,
                    item.getTitle(),
                    UrlHelper.toGurl(item.getData().url, item.getData()));
            node = BookmarkLinkNode.wrap(bm);
        }
        return node;
    }

    @Override
    public final BookmarkEntry findById(long id) {
        BookmarkEntry node = super.findById(id);
        if (node == null) {
            // Fall back to searching the bookmark bar.
            FolderNode bar = getBarFolder();
            // A match on the bar itself is checked first, so BookmarkUtils only searches beneath
            // the bar.
            node = bar.getId() == id
                    ? bar
                    : BookmarkUtils.findById(id, bar, true);
        }
        return node;
    }

    @Override
    public final Runnable wrapCallback(Runnable callback) {
        UiThreads.init();
        return uiThreadQueue.wrap(callback);
    }

    @Override
    protected final int indexOf2(BookmarkEntry toCheck, BookmarkFolder parent) {
        // In expandable folders, folders go first and other entries after the leading count.
        if (parent.isExpandable()) {
            // With a leading count of 2, a folder is placed at index 0 and a link at index 2,
            // directly after the leading entries.
            return toCheck.isFolder() ? 0 : ((FolderNode) parent).getLeadingCount();
        } else {
            return super.indexOf2(toCheck, parent);
        }
    }

    @Override
    public final void markChanged() {
        // Nothing in this class clears the "bm_ui" flag once it is set.
        prefs.edit().putBoolean("bm_ui", true).apply();
    }

    @Override
    public final void initialize(Context context) {
        prefs = AppContext.getPreferences(PrefName.BOOKMARKS);
        // The step is marked migrated only on SUCCESS, so any other result leaves the migration
        // flagged for a later initialize.
        if (MigrationPrefs.needsMigration(DataType.BREAM_BOOKMARKS)) {
            wrapCallback(new Runnable() {
                @Override
                public void run() {
                    MigrationStep step = AppContext.getMigrationStep(DataType.BREAM_BOOKMARKS);
                    if (step == null) return;
                    // The importer starts at the user root of bookmarkModel as it stands when the
                    // callback runs.
                    BookmarkImporter sink = new BookmarkImporter(bookmarkModel);
                    if (step.run(context, sink) == MigrationResult.SUCCESS) {
                        MigrationPrefs.markMigrated(DataType.BREAM_BOOKMARKS);
                    }
                }
            });
        }

        // Runs on the background executor whether or not migration is needed.
        AppContext.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BookmarkUtils.hasAndroidBookmarksIn(context);
            }
        });
    }

    @Override
    public final void insertChildAt(BookmarkEntry node, BookmarkFolder parent, int index) {
        // The entry is resolved by id to the store's own wrapper, which is the live node changed
        // in the model; node only supplies the wanted title, URL and position. The id must resolve
        // to an EntryNode.
        EntryNode nodeWrapper = (EntryNode) findById(node.getId());
        FolderNode currentParent = nodeWrapper.refreshParent();

        final int currentIndex = currentParent.getChildren().indexOf(nodeWrapper);

        // -2 keeps the current index.
        switch (index) {
            case -1:
                index = -1;
                break;
            case -2:
                index = currentIndex;
                break;
        }

        final boolean isParentChanged = !currentParent.equals(parent);
        // If the wrapper is not found among its parent's children (currentIndex -1), that never
        // counts as an index change. For example, with currentIndex 2, an index of -2 becomes 2
        // and causes no change, while an index of 0 causes one.
        final boolean isIndexChanged = currentIndex >= 0 && currentIndex != index;

        if (!TextUtils.equals(nodeWrapper.getTitle(), node.getTitle())) {
            BookmarkModel.nativeSetTitle(bookmarkModel.nativePointer, nodeWrapper.node,
                    node.getTitle());
        }

        // Only links carry URL data. The URL is rewritten only when the url strings differ, and
        // the wrapper's old data is passed to toGurl.
        if (!nodeWrapper.isFolder()) {
            BookmarkData data1 = ((BookmarkLinkNode) nodeWrapper).getData();
            BookmarkData data2 = ((BookmarkItem) node).getData();
            if (!TextUtils.equals(data1.url, data2.url)) {
                BookmarkLinkNode linkWrapper = (BookmarkLinkNode) nodeWrapper;
                BookmarkModel.nativeSetUrl(bookmarkModel.nativePointer, linkWrapper.node,
                        UrlHelper.toGurl(data2.url, linkWrapper.getData()));
            }
        }

        // The entry is reinserted only when its parent or position changed, and the target must be
        // a FolderNode. The observer is not muted here, so model callbacks announce the change.
        if (isParentChanged) {
            ((FolderNode) parent).insertEntry(bookmarkModel, nodeWrapper, index);
        } else if (isIndexChanged) {
            if (currentIndex != index) {
                ((FolderNode) parent).insertEntry(bookmarkModel, nodeWrapper, index);
            }
        }
    }

    @Override
    public final void save() {
        // isLoaded reads the same "sync_ui" flag, so only the first save sets it and posts
        // BookmarksFirstSavedEvent; later saves do nothing.
        if (!isLoaded()) {
            prefs.edit().putBoolean("sync_ui", true).apply();
            EventBus.post(new BookmarksFirstSavedEvent());
        }
    }

    @Override
    public final void addListener(BookmarkStoreListener listener) {
        notifier.listeners.add(listener);
    }

    @Override
    public final void removeListener(BookmarkStoreListener listener) {
        notifier.listeners.remove(listener);
    }

    @Override
    public final void postTask(Runnable task) {
        // Drops a task that is still pending.
        UiThreads.init();
        // If the task list is null, nothing is removed.
        if (task != null && uiThreadQueue.queue.tasks != null) {
            uiThreadQueue.queue.tasks.remove(task);
        }
    }

    @Override
    public final BookmarkEntry moveChild(BookmarkEntry node, BookmarkFolder target) {
        // New nodes are created under target by copyBookmark, and the returned entry is the copy;
        // node is not removed here.
        return copyBookmark(node, target);
    }

    @Override
    public final void removeItems(Collection<BookmarkEntry> items) {
        // Each snapshot is taken before its node is applied, so listeners receive the items as
        // they were before the change.
        Collection<BookmarkEntry> clones = new ArrayList<>(items.size());
        BookmarkFolder affectedFolder = null;
        try {
            // Observer events stay muted while the batch is applied and are re-enabled in finally
            // even if applying throws. A single onItemsRemoved is sent afterwards in place of
            // per-node events.
            modelObserver.notifyEnabled = false;
            for (BookmarkEntry node : items) {
                affectedFolder = pickParent(affectedFolder, node);
                clones.add(SimpleBookmark.fromBookmark(node));
                refreshAndApply((EntryNode) node);
            }
        } finally {
            modelObserver.notifyEnabled = true;
        }
        // An empty collection sends no event.
        if (!items.isEmpty()) {
            notifier.onItemsRemoved(clones, affectedFolder);
        }
    }

    @Override
    public final void addItems(Collection<BookmarkEntry> nodes, BookmarkFolder target) {
        // Multiple nodes are inserted in reverse order of their current positions.
        Collection<BookmarkEntry> newNodes = nodes;
        BookmarkFolder parent;
        // The nodes are sorted by descending position in their parent, so the last-positioned node
        // is added first. The comparator caches the siblings of the first node it inspects, so all
        // nodes are expected to share one parent.
        if (nodes.size() > 1) {
            ArrayList<BookmarkEntry> list = new ArrayList<>(nodes);
            // For example, nodes at positions 1, 4 and 2 are added in the order 4, 2, 1.
            Collections.sort(list, Collections.<BookmarkEntry>reverseOrder(new NodeOrderComparator()));
            newNodes = list;
        }

        parent = null;
        try {
            modelObserver.notifyEnabled = false;
            FolderNode folder = (FolderNode) target;
            for (BookmarkEntry node : newNodes) {
                parent = pickParent(parent, node);
                folder.addEntry(bookmarkModel, (EntryNode) node);
            }
        } finally {
            modelObserver.notifyEnabled = true;
        }
        // Listeners receive the original, unsorted collection. Unlike removeItems, this is sent
        // even for an empty collection, in which case parent is null.
        notifier.onItemsMoved(nodes, parent, target);
    }

    @Override
    public final boolean isLoaded() {
        // Returns false until the first save writes the flag.
        return prefs.getBoolean("sync_ui", false);
    }

    @Override
    public final void refresh() {
        BookmarkModel.nativeCommitPendingChanges(bookmarkModel.nativePointer);
    }

    @Override
    public final BookmarkFolder getRoot() {
        return getUserRootFolder();
    }

    public final FolderNode getUserRootFolder() {
        // Built once, on first use. Building it also registers the unsorted node with FolderNode,
        // so bookmarkModel must already be attached; a null native root throws instead of being
        // cached.
        if (userRootFolder == null) {
            BookmarkNode root = BookmarkModel.nativeGetUserRootNode(bookmarkModel.nativePointer);
            if (root == null) {
                throw new IllegalStateException("Root node is null!");
            }
            userRootFolder = new FolderNode(root, FolderKind.USER_ROOT);
            FolderNode.setUnsortedNode(getUnsortedFolder());
        }

        return userRootFolder;
    }

    public final FolderNode getBarFolder() {
        // Unlike the user root, a null native bar node is not checked here and would be wrapped as
        // is.
        if (barFolder == null) {
            BookmarkNode root = BookmarkModel.nativeGetBookmarkBarNode(
                    bookmarkModel.nativePointer);
            barFolder = new FolderNode(root, FolderKind.BAR);
        }
        return barFolder;
    }

    public final BookmarkNode getUnsortedFolder() {
        if (unsortedFolder == null) {
            unsortedFolder = BookmarkModel.nativeGetUnsortedNode(
                    bookmarkModel.nativePointer);
        }
        return unsortedFolder;
    }
}
