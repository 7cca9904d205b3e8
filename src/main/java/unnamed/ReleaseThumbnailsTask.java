package unnamed;

/**
 * Run under the tab list's write lock when the tab gallery closes: every thumbnail gives back its
 * bitmaps (the next showing loads them again).
 */
final class ReleaseThumbnailsTask implements Runnable {
    private final TabList list;

    ReleaseThumbnailsTask(TabList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        for (TabThumbnail thumbnail : list.tabs) {
            thumbnail.releaseBitmaps(true);
        }
    }
}
