/*
 * String checks for MIME types and accept lists, using plain String comparisons.
 */
package unnamed;

import android.text.TextUtils;

public final class MimeTypeUtils {
    /** Whether the array holds the type (compared exactly); false for a null array. */
    public static boolean contains(String[] types, String type) {
        if (types != null) {
            for (String t : types) {
                if (TextUtils.equals(t, type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parameters after ';' are dropped, so 'text/html; charset=utf-8' matches, but there is no
     * trimming or case folding.
     */
    public static boolean isHtmlMime(String mime) {
        if (TextUtils.isEmpty(mime)) {
            return false;
        }
        int semicolon = mime.indexOf(';');
        if (semicolon >= 0) {
            mime = mime.substring(0, semicolon);
        }
        return TextUtils.equals(mime, "text/html") || TextUtils.equals(mime, "application/xhtml+xml");
    }

    public static boolean matchesAccept(String extension, String mimeType, String[] accepts) {
        if (accepts == null || accepts.length == 0) {
            return true;
        }
        for (String accept : accepts) {
            String trimmed = accept.trim();
            boolean match = true;
            if (trimmed.length() >= 2 && (trimmed.indexOf('/') != -1 || trimmed.startsWith("."))) {
                if (trimmed.startsWith(".")) {
                    match = extension != null && extension.equalsIgnoreCase(trimmed.substring(1));
                } else {
                    int wildcard = trimmed.indexOf('*');
                    if (wildcard == -1) {
                        match = mimeType.equals(trimmed);
                    } else if (wildcard == trimmed.length() - 1) {
                        match = mimeType.regionMatches(0, trimmed, 0, trimmed.length() - 2);
                    }
                }
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a one-entry list equal to mimeType ignoring case; an empty array gives false.
     */
    public static boolean isSingleMatch(String[] accepts, String mimeType) {
        return accepts.length == 1 && accepts[0].equalsIgnoreCase(mimeType);
    }
}
