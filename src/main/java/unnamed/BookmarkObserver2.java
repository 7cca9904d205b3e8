/*
 * Waits once for the end of a burst of bookmark changes, then refreshes its fragment. Construction
 * stores the observer in the fragment's bookmarkObserver field and registers it with the bookmark
 * model. When extensive changes end, it unregisters itself and posts a refresh onto the fragment's
 * container. Only that end-of-changes callback does any work.
 */
package unnamed;

import com.opera.android.bookmarks.BookmarkModel;
import com.opera.android.bookmarks.BookmarkModel$Observer;
import com.opera.android.bookmarks.BookmarkNode;

final class BookmarkObserver2 extends BookmarkModel$Observer {
    final SyncedPagerFragment owner;

    BookmarkObserver2(SyncedPagerFragment owner) {
        this.owner = owner;
        SyncedPagerFragment external = this.owner;
        external.bookmarkObserver = this;
        AccountState.getBookmarkModel().addObserver(this);
    }

    @Override
    public final void bookmarkModelLoaded(boolean bookmarkModelBasedOnPartner) {
    }

    @Override
    public final void bookmarkNodeChildrenReordered(BookmarkNode node) {
    }

    @Override
    public final void extensiveBookmarkChangesEnded() {
        // Unregistering before posting makes this a one-shot observer, so later change bursts
        // trigger no further refresh.
        this.unregister();

        BookmarkRefreshRunnable refreshRunnable = new BookmarkRefreshRunnable(this);
        this.owner.container.post(refreshRunnable);
    }

    /**
     * Clears the owner's reference so the fragment's onDestroyView does not unregister a second
     * time. It then removes the native observer by both pointers and zeroes this observer's
     * pointer.
     */
    final void unregister() {
        SyncedPagerFragment external = this.owner;
        external.bookmarkObserver = null;
        BookmarkModel.nativeRemoveObserver(AccountState.getBookmarkModel().nativePointer, nativePointer);
        nativePointer = 0L;
    }

    @Override
    public final void bookmarkNodeAdded(BookmarkNode newParent, int newIndex) {
    }

    @Override
    public final void bookmarkNodeChanged(BookmarkNode node) {
    }

    @Override
    public final void bookmarkNodeRemoved(BookmarkNode parent, int oldIndex, BookmarkNode node) {
    }

    @Override
    public final void bookmarkAllUserNodesRemoved() {
    }

    @Override
    public final void bookmarkNodeMoved(BookmarkNode oldNode, int oldIndex, BookmarkNode newParent, int newIndex) {
    }
}
