package unnamed;

import java.util.regex.Pattern;

final class ReferrerMatcher {
    /**
     * Case-insensitive; matches any string containing "clid=".
     */
    static final Pattern CLID_PATTERN = Pattern.compile("((?i)(.*)clid=(.*))");
    static final Pattern GOOGLE_PATTERN = Pattern.compile("((?i)(www\\.){0,1}google(\\.([a-z]{2,3})){1,2})");
    /**
     * Needs a yandex host with one or two short suffixes, a slash, then a non-empty text
     * parameter.
     */
    private static final Pattern YANDEX_PATTERN = Pattern.compile("((?i)yandex(\\.([a-z]{2,3})){1,2})\\/.*text=.+");
    String referrer;
    String clid;
    String searchEngine;
    /** Hosts whose "q" URLs are searches (see SearchUrlHandler). */
    static final Pattern hostPattern = GOOGLE_PATTERN;
    /** Paths (URL without the http prefix) that are searches on other hosts. */
    static final Pattern pathPattern = YANDEX_PATTERN;
    /** The last "text", "ei" and "q" values seen, so one search is counted once. */
    String lastText;
    String lastEi;
    String lastQuery;

    /** Quick test before pathPattern: only a path with a "text" parameter can match. */
    static boolean isSearchPath(String path) {
        return path != null && path.contains("text=");
    }

    static boolean matchesYandex(String referrer) {
        return YANDEX_PATTERN.matcher(referrer).matches();
    }
}
