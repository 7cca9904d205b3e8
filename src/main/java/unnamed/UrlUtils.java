package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

public final class UrlUtils extends BaseUrlUtils {

    public static boolean isJavascript(String url) {
        return url != null && url.startsWith("javascript:");
    }

    public static Uri parse(String url) {
        return url == null ? null : Uri.parse(url);
    }

    public static boolean isFps(String url) {
        return matchesOperaPath(url, "fps", false);
    }

    public static boolean isPixelize(String url) {
        return matchesOperaPath(url, "pixelize", false);
    }

    public static boolean isColorItems(String url) {
        return matchesOperaPath(url, "coloritems", false);
    }

    public static boolean isResetRm(String url) {
        return matchesOperaPath(url, "resetrm", false);
    }

    public static boolean isDarkTheme(String url) {
        return matchesOperaPath(url, "darktheme", false);
    }

    public static boolean isForceUpdate(String url) {
        return matchesOperaPath(url, "forceupdate", false);
    }

    public static boolean isResetOnboarding(String url) {
        return matchesOperaPath(url, "resetonboarding", false);
    }

    public static boolean isRouting(String url) {
        return matchesOperaPath(url, "routing", false);
    }

    public static boolean isFcmToken(String url) {
        return matchesOperaPath(url, "fcmtoken", false);
    }

    public static boolean isClientInfo(String url) {
        return matchesOperaPath(url, "clientinfo", false);
    }

    public static boolean isLeanplum(String url) {
        return matchesOperaPath(url, "leanplum", false);
    }

    public static boolean isCrash(String url) {
        return matchesOperaPath(url, "crash", false);
    }

    public static boolean isNoComp(String url) {
        return matchesOperaPath(url, "nocomp", false);
    }

    public static boolean isOpera(String url) {
        return "opera".equals(getScheme(url));
    }

    public static boolean isNews(String url) {
        return matchesOperaPath(url, "/news", true);
    }

    /**
     * Only the exact form "opera:reload=<digits>" gets here, so the first '=' starts the number; a
     * digit run too long for an int makes parseInt throw NumberFormatException.
     */
    public static int getReloadParam(String url) {
        if (matchesOperaPath(url, "reload=\\d+", false)) {
            // Returns -1 when the url is not a reload url, so a caller cannot tell -1 from a
            // missing parameter.
            return Integer.parseInt(url.substring(url.indexOf('=') + 1, url.length()));
        }
        return -1;
    }

    public static boolean isMarket(String url) {
        return "market".equals(getScheme(url));
    }

    public static boolean isGoogle(String url) {
        final String host;
        return (url == null || TextUtils.isEmpty((host = getHost(url))) || !host.startsWith("google.")) ? false : true;
    }

    public static boolean isGoogleSearch(String url) {
        if (!TextUtils.isEmpty(url) && isGoogle(url)) {
            Uri parsedUrl = Uri.parse(url);
            return parsedUrl.isHierarchical() && parsedUrl.getQueryParameterNames().contains("q");
        }
        return false;
    }

    public static boolean isFeedNews(String url) {
        return url != null && url.startsWith("feed-news:");
    }

    /**
     * Extract scheme from the url
     *
     * @return scheme or null if url does not have scheme
     */
    public static String getScheme(String url) {
        String scheme = null;

        if (!TextUtils.isEmpty(url)) {
            int indexOfColon = url.indexOf(':');
            if (indexOfColon > 0) {
                scheme = url.substring(0, indexOfColon);
            }
        }

        return scheme;
    }

    public static String stripScheme(String url) {
        String urlWithSchemeStripped = removePrefix(url, SCHEMES);
        if (urlWithSchemeStripped.startsWith("://")) {
            return urlWithSchemeStripped.substring(3);
        }
        return urlWithSchemeStripped;
    }

    /**
     * A 64-bit FNV-1a hash of the URL's UTF-8 bytes, so that reports carry no URL in the clear;
     * null hashes as the empty string.
     */
    public static long hash(String url) {
        long hash = 0xcbf29ce484222325L;
        byte[] bytes = (url == null ? "" : url).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        for (byte b : bytes) {
            hash ^= (b & 0xff);
            hash *= 0x100000001b3L;
        }
        return hash;
    }

    /** The site's name: the first label of the registrable domain ("google" for www.google.com). */
    public static String getHostName(String url) {
        String domain = getRegistrableDomain(url);
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        int dot = domain.indexOf('.');
        return dot < 0 ? domain : domain.substring(0, dot);
    }

    /**
     * A URL of a scheme that no page loads from: not the web's, not a file, data or internal page
     * (an app's own scheme, mailto:, tel:, intent: and the like).
     */
    public static boolean isSpecialUrl(String url) {
        if (TextUtils.isEmpty(url) || Uri.parse(url).getScheme() == null) {
            return false;
        }
        return !isHttpUrl(url) && !isFileUrl(url) && !isDataUrl(url) && !isInternalUrl(url);
    }

    public static String getHost(String url) {
        int start = 0;

        final int hostStart = url.indexOf("://");
        start = (hostStart == -1) ? start : hostStart + 3;

        int end = findNearest(start, url, '/', '?', '#');
        if (end == -1) {
            end = url.length();
        }

        // The '@' only counts when it falls before the first '/', '?' or '#'; otherwise an '@'
        // inside a path would move the host start.
        final int at = url.indexOf('@', start);
        if (at >= start && at < end) {
            start = at + 1;
        }

        if (url.startsWith("www.", start)) {
            start += 4;
        }

        final int colon = url.indexOf(':', start);
        if (colon >= start && colon < end) {
            end = colon;
        }

        return url.substring(start, end);
    }

    /**
     * Returns "" when there is no host. Otherwise it joins subdomain and domain label with a dot
     * only when both are non-empty, so no leading or trailing dot appears.
     */
    public static String getRegistrableDomain(String url) {
        final String host = getHost(url);
        if ("".equals(host)) {
            return "";
        } else {
            // The full url is passed here, not the host that was extracted.
            final DomainParts parts = DomainParts.parse(AppContext.get(), url);
            final String subdomain = parts.subdomain;
            final String domainLabel = parts.domainLabel;
            final StringBuilder sb = new StringBuilder();
            if (!subdomain.isEmpty()) {
                sb.append(subdomain);
                if (!domainLabel.isEmpty()) {
                    sb.append('.');
                }
            }
            if (!domainLabel.isEmpty()) {
                sb.append(domainLabel);
            }
            return sb.toString();
        }
    }

    // Returns the smallest index of any of the given chars at or after beginIndex, or -1.
    private static int findNearest(int beginIndex, String s, char ch, char ch2, char ch3) {
        int min = -1;
        int idx1 = s.indexOf(ch, beginIndex);
        int idx2 = s.indexOf(ch2, beginIndex);
        int idx3 = s.indexOf(ch3, beginIndex);

        if (idx1 != -1 && (min == -1 || idx1 < min)) {
            min = idx1;
        }
        if (idx2 != -1 && (min == -1 || idx2 < min)) {
            min = idx2;
        }
        if (idx3 != -1 && (min == -1 || idx3 < min)) {
            min = idx3;
        }

        return min;
    }

    public static Uri resolveUri(String base, Uri uri) {
        Uri result = null;
        String spec = uri.toString();

        URL baseUrl = parseUrl(base);
        if (baseUrl != null) {
            URL resolvedUrl = resolveUrl(baseUrl, spec);
            if (resolvedUrl != null) {
                result = Uri.parse(resolvedUrl.toString());
            }
        }
        return result;
    }

    public static String getQueryParameterOrNull(Uri uri, String key) {
        String out;
        try {
            out = uri.getQueryParameter(key);
        } catch (UnsupportedOperationException uoe) {
            out = null;
        }
        return out;
    }

    /**
     * The result takes its fragment from oldUrl when oldUrl has one. Otherwise newUrl is kept
     * whole, unless url had a fragment; then newUrl loses its fragment.
     */
    public static String replaceFragment(String url, String oldUrl, String newUrl) {
        int hashIdx = url.indexOf('#');
        int oldHashIdx = oldUrl.indexOf('#');
        int newHashIdx = newUrl.indexOf('#');
        String newUrlWithoutFragment = newUrl;
        if (newHashIdx != -1) {
            newUrlWithoutFragment = newUrl.substring(0, newHashIdx);
        }
        if (oldHashIdx != -1) {
            return newUrlWithoutFragment + oldUrl.substring(oldHashIdx);
        } else {
            if (hashIdx == -1) {
                return newUrl;
            } else {
                return newUrlWithoutFragment;
            }
        }
    }

    private static String removePrefix(String url, String[] prefixes) {
        for (String prefix : prefixes) {
            if (url.startsWith(prefix)) {
                return url.substring(prefix.length());
            }
        }
        return url;
    }

    public static URL resolveUrl(URL base, String spec) {
        URL result = null;
        try {
            result = new URL(base, spec);
        } catch (MalformedURLException ignored) {
        }
        return result;
    }

    private static boolean isInRange(int a, int minInclusive, int maxInclusive) {
        return a >= minInclusive && a <= maxInclusive;
    }

    public static boolean isOperaUi(Uri uri) {
        return uri != null
                && uri.getScheme() != null
                && uri.getScheme().equals("operaui");
    }

    private static boolean matchesOperaPath(String url, String re, boolean prefix) {
        // The re value is used as a regular expression, so callers must escape metacharacters;
        // "reload=\\d+" relies on this.
        String matchPattern = "opera:/*" + re + "/?";
        if (prefix) {
            matchPattern += ".*";
        }
        return url != null
                && url.toLowerCase(Locale.US).matches(matchPattern);
    }

    public static String[] getPathSegments(String url) {
        String path = stripQueryAndFragment(removePrefix(url, HTTP_PREFIXES));
        return TextUtils.isEmpty(path) ? new String[0] : path.split("/");
    }

    public static boolean startsWithScheme(String in) {
        for (String scheme : SCHEMES) {
            if (in.regionMatches(true, 0, scheme, 0, scheme.length())) {
                return true;
            }
        }
        return false;
    }

    public static int getAuthorityStart(String url) {
        int schemeIndex = url.indexOf(':');
        if (schemeIndex != -1) {
            int slashIndex = url.indexOf('/');
            if (slashIndex == -1 || slashIndex >= schemeIndex) {
                if (url.startsWith("://", schemeIndex)) {
                    return url.startsWith("www.", schemeIndex + 3) ? schemeIndex + 7 : schemeIndex + 3;
                } else {
                    return schemeIndex + 1;
                }
            }
        }
        return 0;
    }

    public static boolean isIpAddress(String url) {
        return !TextUtils.isEmpty(url) && Patterns.IP_ADDRESS.matcher(url).find();
    }

    public static boolean isFileUrl(String url) {
        if (url == null) {
            return false;
        }
        return url.regionMatches(true, 0, "file:", 0, 5);
    }

    public static String withHttpPrefix(String url) {
        int lengthOfPrefix = 0;
        if (url.startsWith("http://")) {
            lengthOfPrefix = 7;
        }
        if (url.startsWith("https://")) {
            lengthOfPrefix = 8;
        }
        if (lengthOfPrefix == 0) {
            url = "http://" + url;
            lengthOfPrefix = 8;
        }
        // A url already carrying a path slash past the prefix is returned unchanged.
        return url.lastIndexOf('/') <= lengthOfPrefix ? url + "/" : url;
    }

    public static String getCleanUrl(String url) {
        return stripUserInfo(stripQueryAndFragment(url));
    }

    public static boolean isFtp(String url) {
        return url != null && url.startsWith("ftp:");
    }

    public static boolean isYoutube(String url) {
        return isUrlOnDomain(url, "youtube.com");
    }

    /**
     * Check if given string has quick domain or IP like format:
     * starts with '[' or starts and ends with a digit.
     */
    public static boolean isIpLike(String s) {
        char c = s.charAt(0);
        if (c == '[') {
            return true;
        }
        if ((c < '0') || (c > '9')) {
            return false;
        }
        c = s.charAt(s.length() - 1);
        return ((c >= '0') && (c <= '9'));
    }

    /**
     * @return true if {@code url} has 'tp2_continue_meta' query.
     */
    public static boolean hasContinueMeta(String url) {
        try {
            return Uri.parse(url).getQueryParameter("tp2_continue_meta") != null;
        } catch (UnsupportedOperationException e) {
            return false;
        }
    }

    private static String stripQueryAndFragment(String url) {
        return Uri.parse(url).buildUpon().clearQuery().fragment(null).build().toString();
    }

    /**
     * The words of a url that failed to load, to offer as a search instead: its host without
     * "www."; null when it has none.
     */
    public static String[] extractSearchTerms(String url) {
        String host = getHostWithoutWww(url);
        return host == null || host.isEmpty() ? null : new String[] { host };
    }

    private static String getHostWithoutWww(String url) {
        String host = extractHost(url);
        if (host == null) {
            return null;
        }
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        return host.toLowerCase(Locale.US);
    }

    public static Uri replaceHost(Uri input, String newHost) {
        String userInfo = input.getUserInfo();
        int port = input.getPort();
        StringBuilder b = new StringBuilder();
        if (userInfo != null) {
            b.append(Uri.encode(userInfo)).append('@');
        }
        b.append(newHost);
        if (port != -1) {
            b.append(':').append(port);
        }
        return input.buildUpon().encodedAuthority(b.toString()).build();
    }

    public static boolean isFacebook(Uri url) {
        return url.getHost() == null ? false : isHostOnDomain(url.getHost(), "facebook.com");
    }

    private static final int DATA_PREFIX_LENGTH = "data:".length();

    private static final String[] HTTP_PREFIXES = {
            "https://www.", "http://www.",
            "ftp://ftp.", "ftp://www.",
            "https://", "http://", "ftp://"
    };

    private static final String[] SCHEMES = {"https", "http", "ftp"};

    public static String removeHttpPrefix(String url) {
        return removePrefix(url, HTTP_PREFIXES);
    }

    /** The URL without its scheme and "://" (or ":"); a URL with no scheme is returned as is. */
    public static String removeScheme(String url) {
        final String scheme = getScheme(url);
        if (scheme == null) {
            return url;
        }
        String rest = url.substring(scheme.length() + 1);
        return rest.startsWith("//") ? rest.substring(2) : rest;
    }

    public static boolean isYoutubeUri(Uri uri) {
        return uri.getHost() == null ? false : isHostOnDomain(uri.getHost(), "youtube.com");
    }

    public static boolean isSameUrlKey(String a, String b) {
        return normalizeUrl(a).equals(normalizeUrl(b));
    }

    public static String decodeUrl(String u, String enc) {
        try {
            return URLDecoder.decode(u, enc);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return u;
        }
    }

    /**
     * check if a string looks like URL.
     */
    public static boolean looksLikeUrl(String s) {
        if (s == null || s.length() == 0) {
            // empty strings are not url
            return false;
        }
        if (s.startsWith("file://")) {
            // all file URLs are URLs.
            return true;
        }
        if (s.startsWith("javascript:")) {
            // all javascript: url's are URLs
            return true;
        }

        // don't count strings starting with "." or ending with "." as url
        final boolean startsOrEndsWithDot = (s.charAt(0) == '.' || s.charAt(s.length() - 1) == '.');
        if (startsOrEndsWithDot) {
            return false;
        }
        // don't count strings matching "[+-]?\d+\.?\d+, ?[+-]?\d+\.?\d+" as URLs. Those are location coordinates.
        if (COORDINATES_PATTERN.matcher(s).matches()) {
            return false;
        }

        int dots = 0;
        int colons = 0;
        final int length = s.length();
        for (int i = 0; i < length; i++) {
            final char c = s.charAt(i);
            if (c == ' ') {
                // don't count strings with spaces as url
                return false;
            }
            if (c == '.') {
                dots++;
            } else if (c == ':') {
                colons++;
            }
        }

        // if the string has a single dot (example: "1.5"), it can be a number rather than an URL
        // check that it is not parseable as a number.
        if (dots == 0 && colons == 0) {
            // need at least one dot or a colon (for e.g. "localhost:8080") to do more testing
            return false;
        } else if (dots == 1 && colons == 0) {
            try {
                Double.parseDouble(s);
                return false;
            } catch (NumberFormatException ignored) {
                // we could not parse number so it is probably and URL.
            }
        }

        return dots > 0 || colons > 0;
    }

    private static final Pattern COORDINATES_PATTERN = Pattern.compile("([+-]?\\d+\\.?\\d+)\\s*,\\s*([+-]?\\d+\\.?\\d+)");

    /**
     * Scans "k=v&k2=v2" pairs by hand, with no decoding. A pair with no '=' or an empty value
     * never matches. A duplicate key is stored once, in the set.
     */
    public static Set<String> getKeysWithValue(String query, String value) {
        Set<String> out = new HashSet<>();
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(value)) {
            return out;
        }
        int ampIdx, eqIdx;
        int beg = 0, end;
        final int len = query.length();
        do {
            end = ((ampIdx = query.indexOf('&', beg)) != -1) ? ampIdx : len;

            eqIdx = query.indexOf('=', beg);
            if (eqIdx > end || eqIdx == -1) {
                eqIdx = end;
            }

            if (eqIdx + 1 < end) {
                if (value.equals(query.substring(eqIdx + 1, end))) {
                    out.add(query.substring(beg, eqIdx));
                }
            }

            // When ampIdx is -1 this sets beg to 0, but the loop exits on the same condition, so
            // it is never used.
            beg = ampIdx + 1;
        } while (ampIdx != -1);
        return out;
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Whether a search URL template can search: an http(s) URL with %s where the query goes. */
    public static boolean isSearchableUrl(String template) {
        return isHttpUrl(template) && template.contains("%s");
    }

    /** The query without leading and trailing white space; null stays null. */
    public static String trimQuery(String query) {
        return query == null ? null : query.trim();
    }

    /**
     * Gets value for a query parameter.
     *
     * @param query the URL-encoded query string (a=1&b=2&c=3)
     * @param name  the query parameter name
     * @return the parameter value or null
     */
    public static String getQueryParamValue(String query, String name) {
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(name)) {
            return null;
        }

        int ampIdx, eqIdx;
        int beg = 0, end;
        final int len = query.length();
        do {
            end = ((ampIdx = query.indexOf('&', beg)) != -1) ? ampIdx : len;

            eqIdx = query.indexOf('=', beg);
            if (eqIdx > end || eqIdx == -1) {
                eqIdx = end;
            }

            // The name must match the whole key, so "ab" does not match a key "abc". The first
            // match wins. A key with no '=' or with an empty value returns "".
            if (eqIdx - beg == name.length() && query.regionMatches(beg, name, 0, name.length())) {
                // we found desired param
                if (eqIdx == end) {
                    // no value
                    return "";
                } else {
                    // parameter value, decode it
                    try {
                        // Decoding treats '+' as a space, and malformed '%' escapes throw
                        // IllegalArgumentException, which is not caught here.
                        return URLDecoder.decode(query.substring(eqIdx + 1, end), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        return null;
                    }
                }
            }

            beg = ampIdx + 1;
        } while (ampIdx != -1);

        return null;
    }

    public static boolean isDataUrl(String url) {
        return url != null && url.startsWith("data:");
    }

    /** The compressed engine's own pages (opera:), which only that engine can show. */
    public static boolean requiresObml(String url) {
        return url != null && url.regionMatches(true, 0, "opera:", 0, 6);
    }

    /** Whether the url is one of the app's own pages (operaui:). */
    public static boolean isInternalUrl(String url) {
        return isOperaUiUrl(url);
    }

    /** The same as isInternalUrl, under the name the url field and suggestions use. */
    public static boolean isInternalUiUrl(String url) {
        return isOperaUiUrl(url);
    }

    /** The app's own pages, shown by a page of the app instead of an engine. */
    public static boolean isPageUrl(String url) {
        return isOperaUiUrl(url);
    }

    public static boolean isPageUri(Uri uri) {
        return isOperaUi(uri);
    }

    /** The url as a URL, or null when it is not one. */
    public static URL toUrl(String url) {
        if (url == null) {
            return null;
        }
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** The same as normalizeUrl. */
    public static String normalize(String url) {
        return normalizeUrl(url);
    }

    /** No url, an empty one or about:blank. */
    public static boolean isBlankUrl(String url) {
        return TextUtils.isEmpty(url) || "about:blank".equals(url);
    }

    /** A url that stands for no page of its own (blank), so the tab keeps its address. */
    public static boolean isPlaceholderUrl(String url) {
        return isBlankUrl(url);
    }

    /** A url that runs in the page shown (javascript:), so the page mode stays as it is. */
    public static boolean keepsCurrentMode(String url) {
        return isJavascript(url);
    }

    /** Whether both urls are the same page, a trailing slash aside; two nulls match. */
    public static boolean urlsMatch(String url1, String url2) {
        if (url1 == null || url2 == null) {
            return url1 == url2;
        }
        return stripTrailingSlash(url1).equals(stripTrailingSlash(url2));
    }

    /** Pages that can't be saved: blank, data:, javascript: and the app's own pages. */
    public static boolean isUnsavableUrl(String url) {
        return isBlankUrl(url) || isDataUrl(url) || isJavascript(url) || isOperaUiUrl(url);
    }

    /** A title for a page without one: its host, or the url itself. */
    public static String getFallbackTitle(String url) {
        String host = getHost(url);
        return TextUtils.isEmpty(host) ? url : host;
    }

    public static boolean isOperaUiUrl(String url) {
        return url != null && url.startsWith("operaui://");
    }

    public static boolean isSameHost(String url1, String url2) {
        final String host1 = getHostWithoutWww(url1);
        return host1 == null ? false : host1.equals(getHostWithoutWww(url2));
    }

    public static boolean isFeedUrl(String url) {
        return url != null && url.startsWith("feed://");
    }

    /**
     * <p>Compare 2 URLs removing anchors if they exist.
     *
     * @param url1 First URL
     * @param url2 Second URL
     * @return true if url1 and url2 are the same ignoring anchors, false otherwise
     */
    public static boolean isSameUrlIgnoringFragment(String url1, String url2) {
        // Compares only the parts before '#'. The length checks let a url without a fragment equal
        // the other url's prefix only when that prefix is its whole length.
        int anchor1Idx = url1.indexOf('#');
        int anchor2Idx = url2.indexOf('#');
        if (anchor1Idx == -1) {
            if (anchor2Idx == -1) {
                return url1.equals(url2);
            } else {
                return (url1.length() == anchor2Idx) && url1.equals(url2.substring(0, anchor2Idx));
            }
        } else if (anchor2Idx == -1) {
            return (anchor1Idx == url2.length()) && url1.substring(0, anchor1Idx).equals(url2);
        }
        return (anchor1Idx == anchor2Idx) && url1.substring(0, anchor1Idx).equals(url2.substring(0, anchor2Idx));
    }

    public static boolean isOperaUiNotTest(String url) {
        return isOperaUiUrl(url) && !isOperaTest(url);
    }

    public static boolean isStartPage(String url) {
        return url != null && url.startsWith("operaui://startpage");
    }

    public static boolean isOperaTest(String url) {
        return url != null && url.startsWith("operaui://test");
    }

    public static boolean isAndroidAsset(String url) {
        return url != null && url.startsWith("file:///android_asset");
    }

    public static boolean isFacebookUrl(String url) {
        return isUrlOnDomain(url, "facebook.com");
    }

    public static boolean isFacebookHttps(String url) {
        return url != null
                && url.startsWith("https://")
                && isUrlOnDomain(url, "facebook.com");
    }

    /**
     * Check if a url is of the scheme "content" with a host
     * "opera.mini.native.beta.compressedwebviewarchive"
     *
     * @param url
     * @return true if the url is of that scheme and host, false otherwise
     */
    public static boolean isCompressedArchive(String url) {
        return url != null && url.startsWith("content://opera.mini.native.beta.compressedwebviewarchive");
    }

    /**
     * Remove the "http://" and possible "www." prefix, append a '/' if the URL has none,
     * and URL-decode the result.
     *
     * @param url The url to normalize
     * @return the normalized url
     */
    public static String normalizeUrl(String url) {
        String extracted = removePrefix(url, NORMALIZE_PREFIXES);
        // E.g. turn 'example.com' into 'example.com/'
        if (extracted.indexOf('/') < 0) {
            extracted += '/';
        }
        return decodeUrl(extracted, "UTF-8");
    }

    public static String getOrigin(String url) {
        final URL u = parseUrl(url);
        return u != null
                ? u.getProtocol() + "://" + u.getHost()
                : "";
    }

    private static final String[] NORMALIZE_PREFIXES = {"http://www.", "http://", "www."};

    public static String decodeUtf8(String input) {
        return decodeUrl(input, "UTF-8");
    }

    /**
     * Converts the host of the URL to ASCII (punycode). URLs starting with "opera:" or handled
     * by {@link SchemeRegistry} are returned as-is.
     *
     * @param url
     * @return ASCII URL or an empty string if {@code url} is {@code null} or empty.
     */
    public static String toAsciiUrl(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        // Urls handled by SchemeRegistry, and opera: urls, skip host conversion and are returned
        // unchanged.
        if (SchemeRegistry.fromName(url) != null || url.startsWith("opera:")) {
            return url;
        }
        final Uri parsedUrl = parse(url);
        String host = parsedUrl.getHost();
        if (host != null) {
            // Each dot-separated label is encoded on its own. A label that gains no characters
            // stays plain; otherwise it gets "xn--". The joined host is then lowercased.
            host = TextUtils.join(".", CollectionUtils.map(StringUtils.split(host, '.', true), label -> {
                char[] chars = label.toCharArray();
                int[] codePoints = new int[Character.codePointCount(chars, 0, label.length())];
                int j = 0;
                // Turns the label into code points, so characters outside the BMP count once and
                // not as two surrogate chars.
                for (int i = 0; i < chars.length; j++) {
                    codePoints[j] = Character.codePointAt(chars, i);
                    i += Character.charCount(codePoints[j]);
                }
                StringBuilder out = new StringBuilder();
                int n = 128;
                int bias = 72;
                int h;
                int b = 0;
                for (j = 0; j < codePoints.length; ++j) {
                    if (codePoints[j] < 128) {
                        out.append((char) codePoints[j]);
                    }
                }
                // h counts code points handled so far and b counts the basic ASCII ones. The '-'
                // separator is written only when there are both basic and non-basic code points.
                h = b = out.length();
                if (b > 0 && b != codePoints.length) {
                    out.append('-');
                }
                int delta;
                // Each pass takes the smallest code point m that is at least n and has not yet
                // been handled. delta grows by (m - n) * (h + 1) for each earlier handled
                // position, and this must stay within int range, or it throws.
                for (delta = 0; h < codePoints.length; ++delta) {
                    int m = Integer.MAX_VALUE;
                    for (int codePoint : codePoints) {
                        if (codePoint >= n && codePoint < m) {
                            m = codePoint;
                        }
                    }
                    if (m - n > (Integer.MAX_VALUE - delta) / (h + 1)) {
                        throw new IllegalStateException("Punycode overflow.");
                    }
                    delta += (m - n) * (h + 1);
                    for (int codePoint : codePoints) {
                        if (codePoint < m && ++delta == 0) {
                            throw new IllegalStateException("Punycode overflow.");
                        }
                        if (codePoint == m) {
                            int k, q;
                            // Writes delta as a variable-length base-36 number. The threshold t
                            // for each digit is k - bias, clamped to the range 1..26.
                            for (q = delta, k = 36; ; k += 36) {
                                int t = k - bias <= 1 ? 1 : (k - bias >= 26 ? 26 : k - bias);
                                if (q < t) {
                                    break;
                                }
                                int qMinusT = q - t;
                                int base = 36 - t;
                                out.append((char) CodeMath.digitChar(t + qMinusT % base));
                                q = qMinusT / base;
                            }
                            out.append((char) CodeMath.digitChar(q));
                            // The bias is adapted after each code point, with the first adaptation
                            // marked by h == b. delta then restarts at 0 for the next occurrence.
                            bias = CodeMath.estimateCount(delta, h + 1, h == b);
                            h++;
                            delta = 0;
                        }
                    }
                    n = m + 1;
                }
                String encoded = out.toString();
                if (label.length() != encoded.length()) {
                    encoded = "xn--" + encoded;
                }
                return encoded;
            })).toLowerCase();
        } else {
            host = "";
        }
        return replaceHost(parsedUrl, host).toString();
    }

    /**
     * Removes "user:pass@" only when the '@' lies after "://" and before the first '/', '?' or
     * '#'. Empty or null input is returned as is.
     */
    public static String stripUserInfo(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // userinfo is between "//" and "@".
        int hostnameIndex = url.indexOf("://");
        if (hostnameIndex < 0) {
            hostnameIndex = 0;
        } else {
            // skip the "://"
            hostnameIndex += 3;
        }
        int atSign = url.indexOf('@', hostnameIndex);
        int closingSlash = url.indexOf('/', hostnameIndex);
        int closingHash = url.indexOf('#', hostnameIndex);
        int closingQuery = url.indexOf('?', hostnameIndex);
        int end = url.length();
        if (closingSlash >= 0) {
            end = Math.min(closingSlash, end);
        }
        if (closingHash >= 0) {
            end = Math.min(closingHash, end);
        }
        if (closingQuery >= 0) {
            end = Math.min(closingQuery, end);
        }
        // An '@' directly at hostnameIndex (an empty user-info part) is kept, because the test is
        // strict.
        if (atSign > hostnameIndex && atSign < end) {
            // rebuild url without the userinfo and the '@'.
            url = url.substring(0, hostnameIndex) + url.substring(atSign + 1, url.length());
        }
        return url;
    }

    /**
     * Removes the trailing slash from url (only if it represents the root resource).
     */
    public static String stripTrailingSlash(String url) {
        return !TextUtils.isEmpty(url)
                && url.indexOf('/', getAuthorityStart(url)) == url.length() - 1
                ? url.substring(0, url.length() - 1)
                : url;
    }

    /**
     * Checks if a IP is in a private address space.
     */
    public static boolean isPrivateIp(String ip) {
        boolean result = false;
        if (!TextUtils.isEmpty(ip)) {
            String[] a = ip.split("\\.");
            if (a.length == 4) {
                try {
                    int[] nums = new int[]{
                            Integer.parseInt(a[0]),
                            Integer.parseInt(a[1]),
                            Integer.parseInt(a[2]),
                            Integer.parseInt(a[3])};
                    if (isInRange(nums[2], 0, 255) && isInRange(nums[3], 0, 255)) {
                        if (
                                // 10.0.0.0/8
                                (nums[0] == 10 && isInRange(nums[1], 0, 255))
                                        // 172.16.0.0/12
                                        || (nums[0] == 172 && isInRange(nums[1], 16, 31))
                                        // 192.168.0.0/16
                                        || (nums[0] == 192 && nums[1] == 168)
                                ) {
                            result = true;
                        }
                    }
                } catch (NumberFormatException ex) {
                    // ignore this one no need to log
                }
            }
        }
        return result;
    }

    public static byte[] getDataUriBytes(String url) {
        if (!isDataUrl(url)) {
            return null;
        }
        // The search starts after "data:" so the header is found. With no comma, commaIndex is -1,
        // and a base64 url then decodes the whole string.
        int commaIndex = url.indexOf(',', DATA_PREFIX_LENGTH);
        boolean isBase64 = isDataUrlBase64(url);

        if (isBase64) {
            // if "base64" param is present, all stuff after first ',' is base64 encoded
            byte[] decoded = null;
            try {
                decoded = Base64.decode(url.substring(commaIndex + 1), Base64.DEFAULT);
            } catch (IllegalArgumentException ex) {
                // invalid base64 data
            }
            return decoded;

        } else {
            // otherwise the rest should be url-encoded utf-8
            byte[] bytes = null;
            if (commaIndex >= 0) {
                try {
                    String txtToDecode = url.substring(commaIndex + 1);
                    // Any failure, including malformed escapes, leaves bytes null.
                    bytes = URLDecoder.decode(txtToDecode, "UTF-8").getBytes("UTF-8");
                } catch (Exception ex) {
                }
            }
            return bytes;
        }
    }

    public static String getDataUriHeader(String url) {
        final int sep = url.indexOf(',', DATA_PREFIX_LENGTH);
        return (sep >= 0)
                ? new String(url.substring(0, sep))
                : url;
    }

    /**
     * Return the MIME type of data uris. Does not do validation!
     *
     * @param uri data: uri
     * @return the mime type of the data uri.
     */
    public static String getDataUriMimeType(String uri) {
        String mimeType = null;

        if (isDataUrl(uri)) {
            int contentSeparatorIdx = uri.indexOf(",", DATA_PREFIX_LENGTH);
            if (contentSeparatorIdx >= 0) {
                String metaData = uri.substring(DATA_PREFIX_LENGTH, contentSeparatorIdx);
                String[] parts = metaData.split(";");
                // An empty media type, as in "data:,x" or "data:;base64,x", defaults to
                // "text/plain".
                mimeType = TextUtils.isEmpty(parts[0]) ? "text/plain" : parts[0];
            }
        }

        return mimeType;
    }

    public static String getMimeTypeFromUrl(String currentUrl) {
        // parse returns null for a null url, so this dereference throws on null input.
        final String path = UrlUtils.parse(currentUrl)
                .getPath();

        String mimeType;
        if (path == null) {
            CrashReporter.report(new ReportException("getMimeTypeFromUrl: unexpected missing path"));
            mimeType = null;
        } else {
            // With no '.', lastIndexOf gives -1, so the whole path becomes the extension. The dot
            // may also sit in a directory name.
            String extension = path.substring(1 + path.lastIndexOf('.'));
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        return mimeType;
    }

    private static boolean isDataUrlBase64(String url) {
        if (isDataUrl(url)) {
            int commaIndex = url.indexOf(',');
            if (commaIndex >= 0) {
                int idx = -1;
                // Looks for ";base64" before the first comma. When the next char is '=', it is a
                // parameter value such as "charset=base64", and the search moves on.
                do {
                    idx = url.indexOf(";base64", idx + 1);

                    if (idx > 0 && idx < commaIndex) {
                        // sanity check before checking content type
                        // if this char is '=' then last parameter == "charset=base64"
                        char c = url.charAt(idx + 7);
                        if (c != '=') {
                            return true;
                        }
                    }
                } while (idx > 0 && idx < commaIndex);
            }
        }
        return false;
    }
}
