/*
 * Translates native bookmark model callbacks into BookmarkStoreListener events on the owner's
 * notifier, ignoring nodes outside the user root and unsorted trees. Most callbacks first flush
 * any held-back addition, so an addition held back during an extensive change is announced before
 * the next event. notifyEnabled lets BookmarkManager mute events during its own batches, but
 * flushPending sends regardless of that flag. When an extensive change ends, the bar and user root
 * may be re-announced.
 */
package unnamed;

import com.opera.android.bookmarks.BookmarkModel$Observer;
import com.opera.android.bookmarks.BookmarkNode;

final class BookmarkObserver extends BookmarkModel$Observer {
    final BookmarkManager owner;
    /**
     * True between the extensive-change begin and end callbacks; additions are held back only
     * during that span.
     */
    private boolean extensiveChange;
    /**
     * Holds at most one addition, because bookmarkNodeAdded flushes any previous one before it
     * stores a new one.
     */
    private PendingMove pendingMove;
    // When true, {@link BookmarkStoreListener} events are published. Used to
    // suppress UI updates during internal operations.
    boolean notifyEnabled = true;

    BookmarkObserver(BookmarkManager owner) {
        this.owner = owner;
    }

    private void flushPending() {
        if (pendingMove != null) {
            owner.notifier.onItemAdded(pendingMove.node, pendingMove.parent);
            pendingMove = null;
        }
    }

    /**
     * Calls getUserRootFolder, which builds and caches the root wrapper on first use.
     */
    private boolean isRelevant(BookmarkNode node) {
        return (node.hasAncestor(owner.getUserRootFolder().node) ||
                node.hasAncestor(owner.getUnsortedFolder()));

    }

    @Override
    public final void bookmarkModelLoaded(boolean ignoreBookmarkApiExtensions) {
        UiThreads.init();
        owner.uiThreadQueue.runPending();
    }

    @Override
    public final void bookmarkNodeAdded(BookmarkNode parent, int index) {
        if (!isRelevant(parent)) return;

        flushPending();

        EntryNode newNode = EntryNode.wrap(parent.getChild(index));
        FolderNode parentWrapper = FolderNode.wrap(parent);

        // During extensive changes, an addition at the last position is held back;
        // it may be followed by a move of the same node.
        if (extensiveChange && BookmarkNode.nativeGetSize(parent.nativePointer) - 1 == index) {
            // For example, a folder with 5 children after the addition reports index 4 for a node
            // added at the end, which is held back, while index 2 is announced at once.
            pendingMove = new PendingMove(newNode, parentWrapper);
        }

        // A held-back addition is not sent here; the next flushPending sends it.
        if (notifyEnabled && pendingMove == null) {
            owner.notifier.onItemAdded(newNode, parentWrapper);
        }
    }

    @Override
    public final void bookmarkNodeChanged(BookmarkNode node) {
        if (!isRelevant(node)) return;

        flushPending();

        EntryNode changed = EntryNode.wrap(node);
        final BookmarkNode parent = BookmarkNode.nativeGetParent(node.nativePointer);
        FolderNode parentWrapper = FolderNode.wrap(parent);
        if (notifyEnabled) {
            owner.notifier.onItemUpdated(changed, parentWrapper);
        }
    }

    @Override
    public final void bookmarkNodeChildrenReordered(BookmarkNode node) {
        if (!isRelevant(node)) return;

        flushPending();

        FolderNode changed = FolderNode.wrap(node);
        if (notifyEnabled) {
            owner.notifier.onFolderChanged(changed);
        }
    }

    @Override
    public final void bookmarkAllUserNodesRemoved() {
        flushPending();
        if (notifyEnabled) {
            owner.notifier.onReloaded();
        }
    }

    @Override
    public final void bookmarkNodeMoved(BookmarkNode oldParent, int oldIndex, BookmarkNode newParent, int newIndex) {
        // A move across the relevance boundary is reported as an addition or a removal, and a move
        // between two irrelevant folders is dropped.
        if (!isRelevant(oldParent)) {
            if (isRelevant(newParent)) {
                this.bookmarkNodeAdded(newParent, newIndex);
            }
            return;
        } else if (!isRelevant(newParent)) {
            bookmarkNodeRemoved(oldParent, oldIndex, newParent.getChild(newIndex));
            return;
        }

        EntryNode newNode = EntryNode.wrap(newParent.getChild(newIndex));
        FolderNode oldWrapper = FolderNode.wrap(oldParent);
        FolderNode parentWrapper = FolderNode.wrap(newParent);

        boolean parentChanged = !oldWrapper.equals(parentWrapper);
        // This stays true except for a move of the held-back node to index 0 within the same
        // folder.
        boolean orderChanged = true;

        if (!parentChanged && pendingMove != null) {
            PendingMove move = pendingMove;
            if (move.node.equals(newNode) && move.parent.equals(parentWrapper)) {
                // The held-back addition was moved within its folder; only a move
                // away from the front counts as a reorder.
                orderChanged = newIndex != 0;
            }
        }

        // The flush comes after the comparison, so the held-back addition is announced before the
        // move or reorder event.
        flushPending();

        if (!notifyEnabled) {
            return;
        }

        if (parentChanged) {
            owner.notifier.onItemMoved(newNode, oldWrapper, parentWrapper);
        } else if (orderChanged) {
            owner.notifier.onFolderChanged(parentWrapper);
        }
    }

    @Override
    public final void bookmarkNodeRemoved(BookmarkNode parent, int oldIndex, BookmarkNode node) {
        if (!isRelevant(parent)) return;

        flushPending();

        EntryNode toRemove = EntryNode.wrap(node);
        FolderNode parentWrapper = FolderNode.wrap(parent);
        if (notifyEnabled) {
            owner.notifier.onItemRemoved(toRemove, parentWrapper);
        }
    }

    @Override
    public final void extensiveBookmarkChangesBeginning() {
        extensiveChange = true;
    }

    @Override
    public final void extensiveBookmarkChangesEnded() {
        flushPending();

        extensiveChange = false;
        BookmarkManager master = owner;

        // The roots are re-announced only when updateEnabledFlag reports true and sync is disabled
        // for the owner.
        if (BookmarkUtils.updateEnabledFlag(owner)) {
            if (!BookmarkUtils.isSyncEnabled(master)) {
                master.notifier.onRootsChanged(
                        master.getBarFolder(), master.getUserRootFolder());
            }
        }
    }
}
