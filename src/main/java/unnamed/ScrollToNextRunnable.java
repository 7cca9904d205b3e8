/*
 * Runs a PrepareRangeTask on the thumbnail list under its read lock, but only while the gallery is
 * shown (state 2).
 */
package unnamed;

public final class ScrollToNextRunnable implements Runnable {
    final TabGalleryController2 owner;

    public ScrollToNextRunnable(TabGalleryController2 c) {
        this.owner = c;
    }

    @Override
    public final void run() {
        if (this.owner.state != 2) {
            return;
        }

        final TabList thumbnailManager = this.owner.thumbnailManager;
        thumbnailManager.runReadLocked(new PrepareRangeTask(thumbnailManager));
    }
}
