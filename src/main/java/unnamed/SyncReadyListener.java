/*
 * Attaches the owner to the bookmark model when sync becomes ready. It stores the model on the
 * manager, registers the manager's observer, unregisters itself and clears the manager's reference
 * to it. If the model has already loaded, queued UI work runs immediately; otherwise
 * BookmarkObserver.bookmarkModelLoaded runs it later.
 */
package unnamed;

import com.opera.android.bookmarks.BookmarkModel;

/**
 * Attaches the manager to the bookmark model once sync is ready.
 */
final class SyncReadyListener extends SyncReadyObserver {
    final BookmarkManager owner;

    SyncReadyListener(BookmarkManager owner) {
        this.owner = owner;
    }

    @Override
    public final void syncIsReady() {
        AppContext.ensureReady();
        owner.bookmarkModel = AccountState.getBookmarkModel();
        owner.bookmarkModel.addObserver(owner.modelObserver);
        AppContext.ensureReady();
        AccountState.removeReadyObserver(this);
        owner.syncListener = null;

        if (BookmarkModel.nativeIsLoaded(owner.bookmarkModel.nativePointer)) {
            UiThreads.init();
            owner.uiThreadQueue.runPending();
        }
    }
}
