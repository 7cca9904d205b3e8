/*
 * Runnable that, when run, restores saved OBML downloads.
 */
package unnamed;

final class DownloadMaintenanceTask implements Runnable {
    private DownloadMaintenanceTask() {
    }

    /**
     * The byte argument is ignored.
     */
    DownloadMaintenanceTask(byte b) {
        this();
    }

    @Override
    public final void run() {
        AppContext.getAppContext();
        ObmlDownload.restoreDownloads();
    }
}
