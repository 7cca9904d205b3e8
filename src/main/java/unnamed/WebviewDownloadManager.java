package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of the web view downloads and their store: they are loaded at start
 * (DownloadLoadTask hands them over), handed to the download manager, and saved when they change.
 */
public final class WebviewDownloadManager {
    private static final WebviewDownloadManager instance = new WebviewDownloadManager();

    public final List<WebviewDownload> downloads = new ArrayList<>();
    public final DownloadStore store = new DownloadStore();

    public boolean loaded = false;

    private WebviewDownloadManager() {

    }

    public static WebviewDownloadManager getInstance() {
        return instance;
    }

    public static void startDownload(TabHost target, WebviewDownload download) {
        AppContext.getHost().enqueue(download, true, target);
    }

    /** A download a tab asked for (an FTP link, for one): started, and confirmed in that tab. */
    public final void downloadUsingTabHost(TabHost tab, WebviewDownload download) {
        startDownload(tab, download);
    }

    /** A download that a page asked for: started, and announced with the page it came from. */
    public static void startDownload(TabContentView page, WebviewDownload download) {
        AppContext.getHost().start(download, false, page);
    }

    public static void startDownloadSilently(WebviewDownload download) {
        AppContext.getHost().enqueue(download, true, null);
    }

    /**
     * Loaded downloads are appended after any already present and queued without starting.
     */
    static void addLoadedDownloads(WebviewDownloadManager manager, List<WebviewDownload> loadedDownloads) {
        UiThreads.init();

        for (WebviewDownload download : loadedDownloads) {
            manager.downloads.add(download);
            AppContext.getHost().enqueue(download, false, null);
        }
    }

    static boolean markLoaded(WebviewDownloadManager manager) {
        manager.loaded = true;
        return true;
    }

    public final void scheduleSave() {
        // Saving is skipped until loading has finished, so an early empty list cannot overwrite
        // the file.
        if (loaded) {
            DownloadStore store = this.store;
            List<WebviewDownload> downloads = this.downloads;

            UiThreads.init();

            // An empty list is never saved, so the file keeps its last non-empty contents.
            if (!downloads.isEmpty()) {
                // Saves are merged: one save runs 300 ms after the first request and writes the
                // latest list.
                boolean pending = store.saveTask.pending != null;
                store.saveTask.pending = downloads;

                if (!pending) {
                    UiThreads.postDelayed(store.saveTask, 300L);
                }
            }
        }
    }
}
