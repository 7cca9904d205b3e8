/*
 * Folder node that owns an ordered child list and an id index of its direct children. It keeps
 * each child's parent and indexInParent in step with the list. insertChild and detachChild do this
 * bookkeeping. addChildAt, removeChild and moveChild wrap them, tell the folder's own
 * FolderListeners, then report to the parent folder's change listeners. findById checks the
 * direct-child index first and then searches nested folders depth first.
 */
package unnamed;

import android.support.v4.util.LongSparseArray;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public abstract class FavoriteFolder extends FavoriteNode implements Iterable<FavoriteNode> {

    /**
     * Children in display order; each child's indexInParent equals its position here.
     */
    private final List<FavoriteNode> children = new Vector<>();
    private final List<FolderListener> folderListeners = new LinkedList<>();
    /**
     * Holds direct children only, keyed by id; nested folders keep their own index.
     */
    private final LongSparseArray<FavoriteNode> favoritesById = new LongSparseArray<>();

    private void insertChild(int index, FavoriteNode favorite) {
        // A negative index appends; addChild passes -1.
        if (index >= 0) {
            children.add(index, favorite);
            updateIndices(index);
        } else {
            children.add(favorite);
            // Only the indices from the insertion point onward change, so renumbering starts
            // there.
            updateIndices(children.size() - 1);
        }
        favoritesById.put(favorite.getId(), favorite);
        favorite.parent = this;
    }

    public final FavoriteNode getFavoriteById(long id) {
        return favoritesById.get(id, null);
    }

    private void updateIndices(int index) {
        for (int i = index; i < children.size(); i++) {
            FavoriteNode favorite = children.get(i);
            favorite.indexInParent = i;
        }
    }

    private void detachChild(FavoriteNode favorite) {
        favorite.parent = null;
        children.remove(favorite);
        favoritesById.remove(favorite.getId());
        // Renumbering starts at the removed child's old index, which is read before the next line
        // resets it to -1. For example, removing index 2 of 5 moves the old 3 and 4 to 2 and 3.
        updateIndices(favorite.indexInParent);
        favorite.indexInParent = -1;
    }

    public final void addChildAt(int index, FavoriteNode favorite) {
        insertChild(index, favorite);
        for (FolderListener listener : folderListeners) {
            listener.onChildAdded(favorite);
        }
        // The parent hears about this through its change listeners, with this folder as the node.
        // A folder without a parent reports only to its FolderListeners.
        if (parent != null) {
            parent.notifyListeners(this, FavoriteEvents.CHILD_ADDED);
        }
    }

    public void addChild(FavoriteNode favorite) {
        addChildAt(-1, favorite);
    }

    public abstract Date getDate();

    public final void addFolderListener(FolderListener listener) {
        folderListeners.add(listener);
    }

    public abstract boolean isExpanded();

    @Override
    public final void postVisibility(boolean expanded) {
        EventBus.post(new FolderChangedEvent(this));
    }

    public final FavoriteNode getChild(int position) {
        return children.get(position);
    }

    public final FavoriteNode findById(long id) {
        // Returns null when no folder in the subtree holds the id. An id found in several nested
        // folders resolves to the first match in child order.
        FavoriteNode ret = favoritesById.get(id, null);
        if (ret == null) {
            // Search nested folders recursively.
            for (FavoriteNode child : children) {
                if (child instanceof FavoriteFolder) {
                    ret = ((FavoriteFolder) child).findById(id);
                    if (ret != null) {
                        return ret;
                    }
                }
            }
        }
        return ret;
    }

    public void removeChild(FavoriteNode favorite) {
        detachChild(favorite);
        for (FolderListener listener : folderListeners) {
            listener.onChildRemoved(favorite);
        }
        if (parent != null) {
            parent.notifyListeners(this, FavoriteEvents.CHILD_REMOVED);
        }
    }

    public boolean isSortable() {
        return false;
    }

    public final void moveChild(FavoriteNode favorite, int newIndex) {
        final int oldIndex = indexOf(favorite);
        // A move to the current index is a no-op and notifies no one.
        if (oldIndex == newIndex) return;

        // Because the node is detached first, newIndex is applied to the list with the node
        // already removed.
        detachChild(favorite);
        insertChild(newIndex, favorite);
        for (FolderListener listener : folderListeners) {
            listener.onChildrenMoved();
        }
        if (parent != null) {
            parent.notifyListeners(this, FavoriteEvents.CHILDREN_MOVED);
        }
    }

    public final void removeFolderListener(FolderListener listener) {
        folderListeners.remove(listener);
    }

    public final int indexOf(FavoriteNode favorite) {
        // A null node, or one belonging to another folder, gives -1.
        return favorite != null && favorite.parent == this ? favorite.indexInParent : -1;
    }

    @Override
    public final boolean isFolder() {
        return true;
    }

    @Override
    public Iterator<FavoriteNode> iterator() {
        return children.iterator();
    }

    @Override
    public FavoriteViewType getViewType() {
        return FavoriteViewType.FOLDER_VIEW_TYPE;
    }

    public final int getChildCount() {
        return children.size();
    }
}
