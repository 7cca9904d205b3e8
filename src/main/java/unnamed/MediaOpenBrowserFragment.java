/*
 * Media downloads screen variant that always opens in OBML page mode without a page URL. It builds
 * ObmlDownload objects for the chosen items, and its tab matches only ObmlDownloads that have
 * useCache set.
 */
package unnamed;

import com.opera.android.downloads.media.MediaDownloadsFragment;

import java.util.List;

public final class MediaOpenBrowserFragment extends MediaDownloadsFragment {
    public static void open(List<DownloadItem> items, boolean wifiOnly) {
        populate(new MediaOpenBrowserFragment(), items, wifiOnly, PageMode.OBML, null);
    }

    @Override
    public final Download createDownload(String targetFile, DownloadItem item, boolean wifiOnly, String pageUrl) {
        // The pageUrl argument is not used here.
        return new ObmlDownload(DownloadFileUtils.createDownloadFile(targetFile), item.mimeType, item.url, null, targetFile, item.fileSize, 0x4d,
                null, wifiOnly);
    }

    @Override
    public final boolean matchesTab(Download download) {
        return (download instanceof ObmlDownload) && ((ObmlDownload)download).useCache;
    }
}
