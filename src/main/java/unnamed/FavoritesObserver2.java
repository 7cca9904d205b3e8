/*
 * Receives native favorites events and mirrors them as FavoriteNode objects inside the owner
 * SpeedDialModel's folder tree. Each event first resolves its parent through findFolder, then
 * updates the node along with the owner's side collections: folders, speedDials, allItems, the
 * title index from getObservers() and deleteQueue. Each change is then reported to the owner's
 * listeners. Events for unknown parents or ids are ignored, and an event whose id equals its
 * parent stands for the saved pages root itself.
 */
package unnamed;

import com.opera.android.browser.webview.webviewarchive.CompressedArchiveProvider;
import com.opera.android.favorites.NativeFavorite;
import com.opera.android.favorites.NativeFavorites;
import com.opera.android.favorites.NativeFavorites$Observer;
import com.opera.android.favorites.NativeFolder;
import com.opera.android.favorites.NativeSavedPage;

import java.io.File;

/**
 * This class contains all actions proxied from the native bookmarks module
 * It's responsible for converting the bookmarks into Java objects
 */
public final class FavoritesObserver2 extends NativeFavorites$Observer {
    /**
     * Model whose folders, lists and listeners this observer keeps in step with native events.
     */
    final SpeedDialModel owner;

    protected FavoritesObserver2(final SpeedDialModel speedDialModel) {
        owner = speedDialModel;
    }

    /**
     * Checks the devices root, the saved pages root and the direct children of the devices root;
     * failing those, it takes the native parent of the id and searches that folder's children. It
     * returns null when the native side has no favorite with that id.
     */
    private FavoriteFolder findFolder(final long parent) {
        if (parent == owner.devicesRoot.getId()) {
            return owner.devicesRoot;
        }
        if (owner.savedPagesRoot != null && parent == owner.savedPagesRoot.getId()) {
            return owner.savedPagesRoot;
        }

        final FavoriteFolder localFolder = (FavoriteFolder) owner.devicesRoot.getFavoriteById(parent);
        if (localFolder != null) {
            return localFolder;
        }

        final NativeFavorite favorite = NativeFavorites.getInstance().getFavorite(parent);
        if (favorite == null) {
            return null;
        }
        // Assumes the native parent is a direct child of the devices root; folders nested deeper
        // are not searched.
        return (FavoriteFolder) ((FavoriteFolder) owner.devicesRoot.getFavoriteById(favorite.getParent())).getFavoriteById(parent);
    }

    @Override
    public final void onAdded(final long id, final long parent, final int index) {
        // An id equal to its parent announces the saved pages root, which is wrapped and stored on
        // the owner instead of being placed in a folder.
        if (id == parent && owner.nativeFavorites.isSavedPages(id)) {
            owner.savedPagesRoot = SpeedDialModel.wrapFolder(NativeFavorites.nativeGetSavedPages(owner.nativeFavorites.nativePtr));
        } else {
            final FavoriteFolder parentFolder = findFolder(parent);
            // Unknown parents and ids already present are ignored, so a repeated event adds
            // nothing.
            if (parentFolder != null && parentFolder.getFavoriteById(id) == null) {
                final NativeFavorite favorite2 = owner.nativeFavorites.getFavorite(id);
                FavoriteNode favoriteNode = null;
                if (favorite2.isFolder()) {
                    // Non-local folders become FavoriteFolder2, and only those directly under the
                    // devices root join owner.folders.
                    if (!owner.nativeFavorites.isLocal(id)) {
                        favoriteNode = new FavoriteFolder2((NativeFolder) favorite2);
                        if (parent == owner.devicesRoot.getId()) {
                            owner.folders.add((FavoriteFolder) favoriteNode);
                        }
                    } else {
                        // The local bookmarks and saved pages folders are not mirrored as children
                        // here.
                        if (NativeFavorites.nativeIsBookmarksFolder(owner.nativeFavorites.nativePtr, id)) {
                            return;
                        }
                        if (owner.nativeFavorites.isSavedPages(id)) {
                            return;
                        }
                        if (owner.nativeFavorites.isFeeds(id)) {
                            favoriteNode = new FavoriteFolderItem((NativeFolder) favorite2, FavoriteViewType.RSS_BUTTON_VIEW_TYPE);
                        } else {
                            favoriteNode = new FolderBase((NativeFolder) favorite2);
                        }
                    }
                } else if (favorite2.isSavedPage()) {
                    final NativeSavedPage savedPage = (NativeSavedPage) favorite2;
                    // The extension test looks only at the name after the last slash, so
                    // /a/b/page.obml16 is checked as page.obml16.
                    final String fileName = savedPage.getFile().substring(savedPage.getFile().lastIndexOf("/") + 1);
                    // Archive files, plain or with the archiver's extension appended, become
                    // SavedPageWebArchive. Names ending in .obml16 or without any dot become
                    // ObmlSavedPage, and anything else, such as page.txt, is skipped.
                    if (fileName.endsWith(FileUtils2.getArchiveExtension()) || fileName.endsWith(FileUtils2.getArchiveExtension() + CompressedArchiveProvider.archiver.getExtension())) {
                        favoriteNode = new SavedPageWebArchive(savedPage);
                    } else if (fileName.endsWith(".obml16") || fileName.indexOf('.') == -1) {
                        favoriteNode = new ObmlSavedPage(savedPage);
                    } else {
                        return;
                    }
                } else {
                    // Local entries become FavoriteItem and are indexed by title in
                    // getObservers(); other entries become SyncedFavorite and are not indexed.
                    if (owner.nativeFavorites.isLocal(id)) {
                        favoriteNode = new FavoriteItem(favorite2);
                        if (TabViewFactory.isNewUiEnabled()) {
                            // The last argument tells addPartnerItem whether the item sits
                            // directly in the local root.
                            SpeedDialModel.addPartnerItem(owner, favorite2, (FavoriteItem) favoriteNode, parentFolder.getId() == owner.localRoot.getId());
                        }
                        owner.getObservers().add(favoriteNode.getTitle(), favoriteNode);
                    } else {
                        favoriteNode = new SyncedFavorite(favorite2);
                    }
                    // owner.ready is set when TabModel.isCricketTab accepts the new node, and
                    // onRemoved clears it when such a node goes.
                    if (TabModel.isCricketTab(favoriteNode)) {
                        owner.ready = true;
                    }
                }
                // The node is inserted at the native index before every listener gets onTabAdded.
                parentFolder.addChildAt(index, favoriteNode);
                for (final TabModelListener tabModelListener : owner.listeners) {
                    tabModelListener.onTabAdded(favoriteNode);
                }
            }
        }
    }

    @Override
    public final void onChanged(final long id, final long parent, final int index, final int type) {
        // type is a bit set: 0x1 content, 0x2 data and 0x4 reset. For example, 5 runs the content
        // and reset branches.
        final FavoriteFolder parentItem = findFolder(parent);
        if (parentItem != null) {
            final FavoriteNode item = parentItem.getFavoriteById(id);
            if (item == null) {
                return;
            }
            if ((type & 0x1) != 0x0) {
                item.notifyContentChanged();
                if (!item.isFolder()) {
                    // Removing and then adding indexes the node under its new title rather than
                    // the old one.
                    owner.getObservers().remove(item);
                    owner.getObservers().add(item.getTitle(), item);
                }
            }
            if (!item.isFolder() && (type & 0x2) != 0x0) {
                item.notifyDataRefresh();
            }
            if ((type & 0x4) != 0x0) {
                item.notifyFavoriteReset();
            }
            // Index 0 skips this step. For example, type 2 with index 7 on a non-folder queues 7,
            // runs onDestroy between beginBatch and endBatch, saves push state and checks whether
            // the parent is now empty.
            if ((type & 0x3) != 0x0 && !item.isFolder() && index != 0) {
                owner.deleteQueue.add(index);
                owner.beginBatch();
                owner.onDestroy();
                owner.endBatch();
                owner.savePushState();
                owner.removeFolderIfEmpty(parent);
            }
            // Listeners get onTabClosed for every item found, whichever bits were set.
            for (final TabModelListener tabModelListener : owner.listeners) {
                tabModelListener.onTabClosed(item);
            }
        }
    }

    @Override
    public final void onLoaded() {
    }

    @Override
    public final void onMoved(final long id, final long fromParent, final int fromIndex, final long toParent, final int toIndex) {
        // Both folders must resolve and the item must be in the source folder; otherwise the move
        // is ignored.
        final FavoriteFolder fromFolder = findFolder(fromParent);
        if (fromFolder != null) {
            final FavoriteFolder toFolder = findFolder(toParent);
            if (toFolder != null) {
                final FavoriteNode item = fromFolder.getFavoriteById(id);
                if (item == null) {
                    return;
                }
                int newIndex = toIndex;

                // When moving out of the devices root to a position past the local root's, the
                // target index drops by one; with the local root at 2 and toIndex 5, the item goes
                // to 4.
                if (fromFolder == owner.devicesRoot && toIndex > owner.devicesRoot.indexOf(owner.localRoot)) {
                    --newIndex;
                }
                // Only non-folders that change parent trigger the empty-folder check on the
                // source.
                if (!item.isFolder() && fromParent != toParent) {
                    owner.removeFolderIfEmpty(fromParent);
                }
                // Within one folder the child is reordered in place; otherwise it is detached from
                // the source and inserted into the target.
                if (fromFolder == toFolder) {
                    fromFolder.moveChild(item, newIndex);
                } else {
                    fromFolder.removeChild(item);
                    toFolder.addChildAt(newIndex, item);
                }
                for (final TabModelListener tabModelListener : owner.listeners) {
                    tabModelListener.onTabUpdated(item);
                }
            }
        }
    }


    @Override
    public final void onPartnerContentActivated(final long id, final long parent) {
        // Only closes a batch on the owner; neither id is read.
        owner.endBatch();
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onRemoved(final long id, final long parent, final int index, final int nativeId, final boolean changed) {
        // Mirrors onAdded: an id equal to its parent that matches the saved pages root clears that
        // root.
        if (id == parent && owner.savedPagesRoot != null && owner.savedPagesRoot.getId() == id) {
            owner.savedPagesRoot = null;
        } else {
            final FavoriteFolder parentFolder = findFolder(parent);
            if (parentFolder != null) {
                final FavoriteNode childByNativeId = parentFolder.getFavoriteById(id);
                if (childByNativeId != null) {
                    // The node is dropped from every owner collection that may hold it: folders
                    // for top-level entries, speedDials, allItems and, for non-folders, the title
                    // index.
                    if (parent == owner.devicesRoot.getId()) {
                        owner.folders.remove(childByNativeId);
                    }
                    parentFolder.removeChild(childByNativeId);
                    if (owner.speedDials.contains(childByNativeId)) {
                        owner.speedDials.remove(childByNativeId);
                    }
                    if (owner.allItems.contains(childByNativeId)) {
                        owner.allItems.remove(childByNativeId);
                    }
                    if (TabModel.isCricketTab(childByNativeId)) {
                        owner.ready = false;
                    }
                    for (final TabModelListener tabModelListener : owner.listeners) {
                        tabModelListener.onTabMoved(childByNativeId);
                    }
                    if (!childByNativeId.isFolder()) {
                        owner.getObservers().remove(childByNativeId);
                    }
                    // A nonzero nativeId triggers the emptiness check on the parent and, for
                    // non-folders, the same delete-queue sequence as onChanged, using nativeId.
                    if (nativeId != 0) {
                        owner.removeFolderIfEmpty(parent);
                        if (!childByNativeId.isFolder()) {
                            owner.deleteQueue.add(nativeId);
                            owner.beginBatch();
                            owner.onDestroy();
                            owner.endBatch();
                            owner.savePushState();
                        }
                    }
                    // Posted for every removed node, after the collections have been updated.
                    EventBus.post(new TabHolder2(childByNativeId));
                    if (childByNativeId instanceof SavedPageWebArchive) {
                        // The companion file at the archive path plus .metadata is deleted too;
                        // whether the deletion succeeds is not checked.
                        final String path = ((SavedPageWebArchive) childByNativeId).file.getPath();
                        new File(path + ".metadata").delete();
                    }
                }
            }
        }
    }
}
