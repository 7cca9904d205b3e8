/*
 * Keeps an ongoing notification for active downloads. Progress reports pass the time left in
 * through updateTimeLeft, which rebuilds the whole notification from the download manager's list.
 * Each rebuild adds those downloads to pendingDownloads, and DownloadRemovedListener takes them
 * out again. Progress is therefore summed over every download seen and not yet removed.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;

import com.opera.android.downloads.DownloadNotifierReceiver;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DownloadNotification extends DownloadNotificationBase 
{
    public final DownloadProgressListener progressListener = new DownloadProgressListener(this);
    public final DownloadRemovedListener removeListener = new DownloadRemovedListener(this);
    final Set<Download> pendingDownloads = new HashSet<>();
    long timeLeft;

    /**
     * Stores the new time left and rebuilds the notification from the current download list.
     */
    static void updateTimeLeft(DownloadNotification downloadNotification, long timeLeft)
	{
        downloadNotification.timeLeft = timeLeft;
        downloadNotification.showNotification(AppContext.getDownloadManager().getDownloads());
    }

    public DownloadNotification()
	{
        super(NotificationChannels.downloadsActiveChannel, R.id.download_progress_notification, android.R.drawable.stat_sys_download);
        this.builder.setFlag(2, true);
        // The time is left out: the builder shows it only when asked to.

        DownloadCleaner downloadCleaner = AppContext.getDownloadManager().cleaner;
        // The accept-all filter is added to the cleaner once, under "all_downloads", even when
        // several notifications are created.
        if (!downloadCleaner.filters.containsKey("all_downloads"))
		{
            downloadCleaner.addFilter("all_downloads", new AllDownloadsFilter());
        }
    }

    @Override
    protected final void updateDownloadViews(List<Download> downloads)
	{
        Intent pauseActiveDownloadsIntent = new Intent(this.context, DownloadNotifierReceiver.class);
        pauseActiveDownloadsIntent.setAction("com.opera.android.action.PAUSE_ACTIVE_DOWNLOADS");
        // Tapping the button broadcasts the pause-all action to DownloadNotifierReceiver. The
        // request code and flags are both 0.
        setActionButton(R.string.download_notification_pause_all, PendingIntent.getBroadcast(this.context, 0, pauseActiveDownloadsIntent, 0));
        int downloadsCount = downloads.size();
        // Title example: with 3 downloads, the plural form for 3 is chosen and 3 is passed as its
        // format argument.
        String title = this.context.getResources().getQuantityString(R.plurals.downloads_in_progress, downloadsCount, Integer.valueOf(downloadsCount));
        setTitleText(this.collapsedView, title);
        setTitleText(this.expandedView, title);
        this.pendingDownloads.addAll(downloads);
        setProgressInfo(this.pendingDownloads, this.timeLeft);
    }
}
