package unnamed;

/**
 * Small string helpers for urls shown to the user.
 */
public final class StringUtils2 {
    private StringUtils2() {
    }

    /** The prefix followed by the text; a missing part counts as empty. */
    public static String combine(String prefix, String text) {
        return StringUtils.nullToEmpty(prefix) + StringUtils.nullToEmpty(text);
    }

    /** The url without its fragment (the part from '#'), as pages are compared without it. */
    public static String trimUrl(String url) {
        if (url == null) {
            return null;
        }
        int hash = url.indexOf('#');
        return hash < 0 ? url : url.substring(0, hash);
    }
}
