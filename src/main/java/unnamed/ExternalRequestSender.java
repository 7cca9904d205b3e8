package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of the download list and its store.
 */
public final class ExternalRequestSender {
    private static final ExternalRequestSender instance = new ExternalRequestSender();

    public final List<WebviewDownload> downloads = new ArrayList<>();
    public final DownloadStore store = new DownloadStore();

    public boolean loaded = false;

    private ExternalRequestSender() {

    }

    public static ExternalRequestSender getInstance() {
        return instance;
    }

    public static void startDownload(TabHost target, WebviewDownload download) {
        AppContext.getHost().enqueue(download, true, target);
    }

    public static void startDownloadSilently(WebviewDownload download) {
        AppContext.getHost().enqueue(download, true, null);
    }

    /**
     * Loaded downloads are appended after any already present and queued without starting.
     */
    static void access$1800(ExternalRequestSender manager, List<WebviewDownload> loadedDownloads) {
        ThreadUtils2.init();

        for (WebviewDownload download : loadedDownloads) {
            manager.downloads.add(download);
            AppContext.getHost().enqueue(download, false, null);
        }
    }

    static boolean access$1900(ExternalRequestSender manager) {
        manager.loaded = true;
        return true;
    }

    public final void scheduleSave() {
        // Saving is skipped until loading has finished, so an early empty list cannot overwrite
        // the file.
        if (loaded) {
            DownloadStore store = this.store;
            List<WebviewDownload> downloads = this.downloads;

            ThreadUtils2.init();

            // An empty list is never saved, so the file keeps its last non-empty contents.
            if (!downloads.isEmpty()) {
                // Saves are merged: one save runs 300 ms after the first request and writes the
                // latest list.
                boolean pending = store.saveTask.pending != null;
                store.saveTask.pending = downloads;

                if (!pending) {
                    ThreadUtils2.postDelayed(store.saveTask, 300L);
                }
            }
        }
    }
}
