/*
 * Refreshes the fragment's pages once the posted runnable runs, unless the fragment has been
 * detached by then.
 */
package unnamed;

final class BookmarkRefreshRunnable implements Runnable {
    final BookmarkObserver2 observer;

    BookmarkRefreshRunnable(BookmarkObserver2 observer) {
        this.observer = observer;
    }

    @Override
    public final void run() {
        // The runnable runs later on the container's queue, so the fragment may already be gone
        // when it runs.
        if (!this.observer.owner.isDetached()) {
            this.observer.owner.refreshItems();
        }
    }
}
