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

    static boolean matchesYandex(String referrer) {
        return YANDEX_PATTERN.matcher(referrer).matches();
    }
}
