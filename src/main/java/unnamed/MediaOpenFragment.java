/*
 * Media downloads screen variant that builds downloads through ExternalRequest, passing the target
 * path, the page URL as referrer and the app's user agent. matchesTab never accepts a download.
 */
package unnamed;

import com.opera.android.downloads.media.MediaDownloadsFragment;

import java.util.List;

public final class MediaOpenFragment extends MediaDownloadsFragment {
    public static void open(List<DownloadItem> items, boolean wifiOnly, PageMode pageMode, String pageUrl) {
        populate(new MediaOpenFragment(), items, wifiOnly, pageMode, pageUrl);
    }

    @Override
    public final Download createDownload(String targetFile, DownloadItem item, boolean wifiOnly, String pageUrl) {
        // The item's wifiOnly flag is not passed on to the request.
        ExternalRequest builder = new ExternalRequest(item.url);
        builder.filePath = targetFile;
        builder.referrer = pageUrl;
        builder.userAgent = UserAgentProvider.getUserAgent();

        return builder.build();
    }

    @Override
    public final boolean matchesTab(Download download) {
        return false;
    }
}
