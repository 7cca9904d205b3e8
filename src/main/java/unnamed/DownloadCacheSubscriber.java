/*
 * Event bus subscriber that keeps one DownloadCache up to date. A clear request empties the
 * cache's pending set. A flag event drops the download from that set. Deletion, finish and change
 * events release the download's spinner entry. A removal does both.
 */
package unnamed;

final class DownloadCacheSubscriber {
    final DownloadCache cache;

    private DownloadCacheSubscriber(DownloadCache downloadCache) {
        this.cache = downloadCache;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    DownloadCacheSubscriber(DownloadCache downloadCache, byte b) {
        this(downloadCache);
    }

    @Subscribe
    public final void onClearRequested(ListItemHolder listItemHolder) {
        this.cache.clear();
    }

    @Subscribe
    public final void onDownloadDeleted(BasicDownloadTask basicDownloadTask) {
        DownloadCache.releaseFinished(this.cache, basicDownloadTask.download);
    }

    @Subscribe
    public final void onDownloadAnnounced(DownloadFlagEvent downloadFlagEvent) {
        this.cache.pendingDownloads.remove(downloadFlagEvent.download);
    }

    @Subscribe
    public final void onDownloadRemoved(DownloadRemovedEvent downloadRemovedEvent) {
        // Releasing runs before the pending removal, so the entry is checked while the download is
        // still in the pending set.
        DownloadCache.releaseFinished(this.cache, downloadRemovedEvent.download);
        this.cache.pendingDownloads.remove(downloadRemovedEvent.download);
    }

    @Subscribe
    public final void onDownloadCompleted(DownloadFinishedEvent downloadFinishedEvent) {
        DownloadCache.releaseFinished(this.cache, downloadFinishedEvent.download);
    }

    @Subscribe
    public final void onDownloadFailed(DownloadChangedEvent indexedComponent) {
        // releaseFinished checks the state itself, so a change event for a download that is still
        // running leaves its entry alone.
        DownloadCache.releaseFinished(this.cache, indexedComponent.download);
    }
}
