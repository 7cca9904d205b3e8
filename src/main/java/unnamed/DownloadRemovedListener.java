/*
 * An event subscriber that drops a removed download from its notification's pendingDownloads, so
 * later progress totals no longer count it.
 */
package unnamed;

public final class DownloadRemovedListener 
{

    @Subscribe
    public final void onDownloadRemoved(DownloadRemovedEvent downloadRemovedEvent)
	{
        this.manager.pendingDownloads.remove(downloadRemovedEvent.download);
    }

    DownloadRemovedListener(DownloadNotification downloadNotification)
	{
        this.manager = downloadNotification;
    }

    final DownloadNotification manager;
}
