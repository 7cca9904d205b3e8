/*
 * Callback that receives the downloads read back from storage.
 */
package unnamed;

import java.util.List;

interface DownloadsLoadedListener {
    void onLoaded(List<WebviewDownload> downloads);
}
