/*
 * Classifies a URL through a native routine whose result code maps to a page mode or a status.
 */
package unnamed;

public class BrowserTypeResolver {
    static int getStatusCode(String url) {
        int result = a(url, null, false, false);
        // Both page-mode codes, -10000 and 253, are reported as -1. Any other code is returned as
        // is.
        return (result == -10000 || result == 253) ? -1 : result;
    }

    private static native int a(String url, String contentType, boolean includeMobile, boolean forPageMode);

    static PageMode resolveType(String url, String contentType, boolean includeMobile) {
        int result = a(url, contentType, includeMobile, true);
        if (result == -10000) {
            return PageMode.OBML;
        }
        if (result == 253) {
            return PageMode.WebviewTurbo;
        }
        // Any code other than the two recognized ones yields null.
        return null;
    }
}
