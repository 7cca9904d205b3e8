/*
 * Hands loaded downloads to WebviewDownloadManager on the UI thread.
 */
package unnamed;

import java.util.List;

public final class PostLoadedDownloadsListener implements DownloadsLoadedListener {
    final WebviewDownloadManager manager;

    public PostLoadedDownloadsListener(WebviewDownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLoaded(final List<WebviewDownload> loadedDownloads) {
        // The event is posted only after the downloads are added and the manager is marked loaded,
        // so SourceReadyEvent handlers see the full list.
        UiThreads.post(new Runnable() {
            @Override
            public final void run() {
                WebviewDownloadManager.addLoadedDownloads(manager, loadedDownloads);
                WebviewDownloadManager.markLoaded(manager);
                EventBus.post(new SourceReadyEvent(EngineType.Webview));
            }
        });
    }
}
