package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * URL helpers that UrlUtils builds on: parsing a URL and telling whether a URL or host lies on a
 * domain (the domain itself or one of its subdomains).
 */
public class BaseUrlUtils {
    protected BaseUrlUtils() {
    }

    /** The URL parsed, or null when it is not a valid URL. */
    public static URL parseUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** The host of the URL in lower case, or null when the URL has none. */
    public static String extractHost(String url) {
        URL parsed = parseUrl(url);
        if (parsed == null || parsed.getHost() == null || parsed.getHost().isEmpty()) {
            return null;
        }
        return parsed.getHost().toLowerCase(Locale.US);
    }

    /** Whether the host is the domain or a subdomain of it ("m.facebook.com" on "facebook.com"). */
    public static boolean isHostOnDomain(String host, String domain) {
        if (host == null || domain == null) {
            return false;
        }
        String h = host.toLowerCase(Locale.US);
        String d = domain.toLowerCase(Locale.US);
        return h.equals(d) || h.endsWith("." + d);
    }

    public static boolean isUrlOnDomain(String url, String domain) {
        return isHostOnDomain(extractHost(url), domain);
    }
}
