package unnamed;

import com.opera.android.utilities.GURL;

/**
 * Turns the URL text of an edited or imported bookmark into a URL.
 */
public final class UrlHelper {
    private UrlHelper() {
    }

    /**
     * An unchanged URL keeps the previous one; text without a scheme is taken as an http URL.
     */
    public static GURL toGurl(String url, BookmarkData previous) {
        return DisplayUrls.toGurl(url, previous == null ? null : new DisplayUrl(previous.url));
    }
}
