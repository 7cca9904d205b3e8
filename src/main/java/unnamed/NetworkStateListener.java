/*
 * Reacts to network changes for the manager's downloads. Running downloads are paused when the
 * device is disconnected, and Wi-Fi-only ones are paused when it is off Wi-Fi. If any download can
 * resume on the new network, the queue is enabled, Wi-Fi-only runnable downloads are paused again
 * when off Wi-Fi, and storage is refreshed. That refresh hands downloads waiting for storage back
 * to the queue.
 */
package unnamed;

final class NetworkStateListener implements NetworkListener {

    private NetworkStateListener(DownloadManager downloadManager3) {
        this.manager = downloadManager3;
    }

    NetworkStateListener(DownloadManager downloadManager3, byte b) {
        this(downloadManager3);
    }

    final DownloadManager manager;

    @Override
    public final void onNetworkChanged(NetworkState networkState) {
        boolean isConnected = networkState.isConnected();
        boolean isOnWifi = networkState.isOnWifi();
        boolean canResume = false;
        for (Download download : this.manager.downloads) {
            if (download.isRunnable()) {
                if (!isConnected) {
                    download.pauseByNetwork();
                } else if (!isOnWifi) {
                    if (download.wifiOnly) {
                        download.pauseByNetwork();
                    }
                }
            }
            // Becomes true once any resumable download fits the network: connected, and either on
            // Wi-Fi or not Wi-Fi-only. Later downloads never reset it. For example, on mobile data
            // a resumable normal download sets it, and a Wi-Fi-only one doesn't.
            canResume = (!isConnected || !download.isResumable() || (!isOnWifi && download.wifiOnly)) ? canResume : true;
        }
        if (canResume) {
            this.manager.queue.setEnabled(true);
            for (Download download2 : this.manager.downloads) {
                // Runs after the queue is enabled, pausing again any Wi-Fi-only download that is
                // runnable while off Wi-Fi.
                if (download2.isRunnable() && !isOnWifi && download2.wifiOnly) {
                    download2.pauseByNetwork();
                }
            }
            this.manager.updateStorage();
        }
    }
}
