/*
 * Runs DownloadStore.loadDownloads for a store on whatever thread executes it. The given file
 * serves as the folder that holds wv_downloads, and the listener receives the result on that same
 * thread.
 */
package unnamed;

import java.io.File;

public final class LoadDownloadsRunnable implements Runnable {
    final DownloadStore store;
    final File file;
    final DownloadsLoadedListener listener;

    public LoadDownloadsRunnable(DownloadStore store, File file, DownloadsLoadedListener listener) {
        this.store = store;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public final void run() {
        DownloadStore.loadDownloads(store, file.getAbsolutePath(), listener);
    }
}
