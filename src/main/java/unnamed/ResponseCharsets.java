/*
 * Finds the charset attribute in a response's Content-Type, matching the name case-insensitively,
 * and returns the first match or null when the response, header, parse result or attribute is
 * absent.
 */
package unnamed;

import java.util.Locale;

public final class ResponseCharsets {
    public static String getCharset(HttpResponse httpResponse) {
        HeaderElement[] parseHeader;
        String contentType = httpResponse == null ? null : httpResponse.getContentType();
        if (contentType == null || (parseHeader = CookieHeaderParser.parseHeader(contentType)) == null) {
            return null;
        }
        for (int i = 0; i < parseHeader.length; i++) {
            for (int i2 = 0; i2 < parseHeader[i].attributes.length; i2++) {
                if (parseHeader[i].attributes[i2].name.toLowerCase(Locale.US).equals("charset")) {
                    return parseHeader[i].attributes[i2].value;
                }
            }
        }
        return null;
    }
}
