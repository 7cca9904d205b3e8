/*
 * A progress observer tied to one DownloadNotification. Each progress report rebuilds that
 * notification with the time left it reports, and isPaused always returns false.
 */
package unnamed;

public final class DownloadProgressListener implements DownloadProgressObserver 
{
    @Override
    public final void onStart()
	{
    }

    @Override
    public final void onProgress(long totalSize, long timeLeft, boolean paused) 
	{
        // Only timeLeft is used; totalSize and paused are ignored.
        DownloadNotification.updateTimeLeft(this.owner, timeLeft);
    }

    @Override
    public final boolean isPaused()
	{
        return false;
    }

    DownloadProgressListener(DownloadNotification downloadNotification)
	{
        this.owner = downloadNotification;
    }

    final DownloadNotification owner;
}
