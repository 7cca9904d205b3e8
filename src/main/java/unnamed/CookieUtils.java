/*
 * Reads a single named value out of a raw cookie header string.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 *
 * Contains a set of helpful functions for working with raw cookies
 *
 */
public final class CookieUtils {
    /**
     * Accepts cookieName followed by '=' only at the string start or right after "; ", and returns
     * the URL-decoded text up to the next "; " or the end. Example: in "a=1; b=x%20y", b starts at
     * 5 and gives "x y". If a value fails to decode, the scan moves on to later occurrences. Null
     * means no usable match.
     */
    public static String getCookieValue(String cookieString, String cookieName) {
        String result = null;
        
        int index = 0;
        int start;
        while ((start = cookieString.indexOf(cookieName, index)) != -1) {
            index = start + cookieName.length() + 1;
            if (index <= cookieString.length() && cookieString.charAt(index-1) == '=') {
                if ((start == 0) || ((start > 2) && (cookieString.charAt(start-1) == ' ') && (cookieString.charAt(start-2) == ';'))) {
                    int end = cookieString.indexOf("; ", index);
                    if (end < 0) {
                        end = cookieString.length();
                    }

                    try {
                        return URLDecoder.decode(cookieString.substring(index, end), "UTF-8");
                    }
                    catch (UnsupportedEncodingException | IllegalArgumentException ignore) {
                    }
                }
            }
        }
        
        return result;
    }
}
