package unnamed;

import com.opera.android.utilities.GURL;

/**
 * Turns URLs into the text shown for editing and typed text back into URLs.
 */
public final class DisplayUrls {
    private static final String HTTP = "http://";

    private DisplayUrls() {
    }

    /**
     * Shows an http URL without its scheme, and a bare host without the trailing slash.
     */
    public static DisplayUrl fromGurl(GURL gurl) {
        String spec = gurl.toString();
        String text = spec;
        if (text.startsWith(HTTP)) {
            text = text.substring(HTTP.length());
        }
        int slash = text.indexOf('/', text.indexOf("://") + (text.contains("://") ? 3 : 0));
        if (slash == text.length() - 1) {
            text = text.substring(0, slash);
        }
        return new DisplayUrl(text, spec);
    }

    /**
     * The URL for edited text: unchanged text keeps the previous URL; text without a scheme is
     * taken as an http URL.
     */
    public static GURL toGurl(String text, DisplayUrl previous) {
        if (previous != null && text.equals(previous.text)) {
            return new GURL(previous.url);
        }
        text = text.trim();
        GURL gurl = new GURL(text);
        if (!GURL.nativeIsValid(gurl.nativePtr) && !text.contains("://")) {
            gurl = new GURL(HTTP + text);
        }
        return gurl;
    }
}
