package unnamed;

import java.util.Map;

/**
 * A media file that a web view page plays or links (found by its media script), listed so the
 * user can download it from the page menu.
 */
public class PendingItem {
    public final String url;
    public final String referrer;
    /** 1 audio, 2 video, 0 other. */
    public final int mediaType;
    public final String title;
    /** Request headers the download needs, or null. */
    public final Map<String, String> headers;

    public PendingItem(String url, String referrer, int mediaType, String title) {
        this(url, referrer, mediaType, title, null);
    }

    public PendingItem(String url, String referrer, int mediaType, String title, Map<String, String> headers) {
        this.url = url;
        this.referrer = referrer;
        this.mediaType = mediaType;
        this.title = title;
        this.headers = headers;
    }
}
