/*
 * Bundles a package URL and version with the PackageDownloader built for them, which shares the
 * given preferences, target file and listener.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.File;
import java.util.concurrent.TimeUnit;

public final class DownloadRequest {
    public final String url;
    public final long version;
    public final PackageDownloader downloader;

    public DownloadRequest(String url, long version, SharedPreferences prefs,
     File file, DownloadListener2 downloadListener) {
        this.url = url;
        this.version = version;
        downloader = new PackageDownloader(prefs, this.url, this.version, file, downloadListener);
    }
    
    /**
     * Read timeout of 30000 ms that PackageDownloader sets on each connection.
     */
    static final int TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(30);
}
