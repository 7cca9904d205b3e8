package om;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the URL parser of the native library "om" (which can't be had) behind GURL: parses
 * and canonicalizes a URL with java.net.URI and keeps the result under a pointer. A URL is valid
 * when it has a scheme and, for http, https and ftp, a host; the spec of an invalid URL is empty.
 * Scheme and host are lower-cased and an empty http(s) path becomes "/".
 */
public final class UrlStore {
    private static final List<String> specs = new ArrayList<>();

    private UrlStore() {
    }

    public static synchronized long init(String url) {
        specs.add(canonicalize(url));
        return specs.size();
    }

    public static synchronized String spec(long ptr) {
        return specs.get((int) ptr - 1);
    }

    public static boolean isValid(long ptr) {
        return !spec(ptr).isEmpty();
    }

    static String canonicalize(String url) {
        if (url == null) {
            return "";
        }
        url = url.trim();
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            return "";
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            return "";
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        boolean standard = scheme.equals("http") || scheme.equals("https") || scheme.equals("ftp");
        if (!standard) {
            return scheme + url.substring(scheme.length());
        }
        String host = uri.getHost();
        if (host == null || host.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder(scheme).append("://");
        if (uri.getRawUserInfo() != null) {
            sb.append(uri.getRawUserInfo()).append('@');
        }
        sb.append(host.toLowerCase(Locale.ROOT));
        if (uri.getPort() != -1) {
            sb.append(':').append(uri.getPort());
        }
        String path = uri.getRawPath();
        sb.append(path == null || path.isEmpty() ? "/" : path);
        if (uri.getRawQuery() != null) {
            sb.append('?').append(uri.getRawQuery());
        }
        if (uri.getRawFragment() != null) {
            sb.append('#').append(uri.getRawFragment());
        }
        return sb.toString();
    }
}
