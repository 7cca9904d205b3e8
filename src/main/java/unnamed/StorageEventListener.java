/*
 * Keeps StorageMonitor's sizeByTask in step with download events from EventBus subscriptions and
 * asks the monitor to notify space listeners when the summed size may have changed; a change of
 * the downloads location preference triggers a full re-measure.
 */
package unnamed;

final class StorageEventListener {
    final StorageMonitor storage;

    private StorageEventListener(StorageMonitor storage) {
        this.storage = storage;
    }

    @Subscribe
    public final void onDownloadRequested(DownloadRequestTask event) {
        // A zero placeholder puts the id in the map before any bytes count; it adds nothing to the
        // sum, so no notification is sent.
        this.storage.sizeByTask.put(event.download.id, 0L);
    }

    @Subscribe
    public final void onDownloadRemoved(DownloadRemovedEvent event) {
        Long size = this.storage.sizeByTask.get(event.download.id);
        if (size != null) {
            this.storage.sizeByTask.remove(event.download.id);
            // Removing a zero-size entry leaves the sum unchanged, so listeners hear only when
            // bytes actually go away.
            if (size > 0L) {
                this.storage.notifySpaceListeners();
            }
        }
    }

    @Subscribe
    public final void onDownloadFinished(DownloadFinishedEvent event) {
        Download task = event.download;
        if (task.isActive() && task.file.isValid()) {
            this.storage.sizeByTask.put(task.id, this.storage.taskSize(task));
            this.storage.notifySpaceListeners();
        }
    }

    @Subscribe
    public final void onDownloadChanged(DownloadChangedEvent event) {
        // Only DownloadChangeMode.first changes refresh the task's size; every change still notifies.
        if (event.mode == DownloadChangeMode.first) {
            Download task = event.download;
            this.storage.sizeByTask.put(task.id, this.storage.taskSize(task));
        }
        this.storage.notifySpaceListeners();
    }

    @Subscribe
    public final void onPreferenceChanged(StringPair2 event) {
        if (event.key.equals("downloads_location")) {
            // The new location's volume is measured, then every active download's size is
            // recomputed against it.
            this.storage.refreshSpace();
            this.storage.refreshTasks();
        }
    }

    StorageEventListener(StorageMonitor storage, byte unused) {
        this(storage);
    }
}
