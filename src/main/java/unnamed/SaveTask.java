/*
 * Turns the pending downloads into JSON on the thread that runs it, then queues the file write on
 * DownloadStore's I/O executor.
 */
package unnamed;

import java.util.List;

public final class SaveTask implements Runnable {
    /**
     * Must be set before each run; run clears it after queuing the write.
     */
    public List<WebviewDownload> pending;
    final DownloadStore owner;

    SaveTask(DownloadStore owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ThreadUtils2.init();
        final DownloadStore store = this.owner;
        // Serialized here, so the I/O thread receives a finished string rather than the live list.
        final String json = DownloadStore.toJson(pending);

        DownloadStore.executor.execute(new Runnable() {
            @Override
            public final void run() {
                DownloadStore.callSaveToFile(store, json);
            }
        });

        pending = null;
    }
}
