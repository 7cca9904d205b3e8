/*
 * Immutable pair of a URL string and a boolean flag, both set at construction.
 */
package unnamed;

public class UrlWithFlag {
    public final String url;
    public final boolean trusted;

    public UrlWithFlag(String str, boolean isTrusted) {
        url = str;
        trusted = isTrusted;
    }
}
