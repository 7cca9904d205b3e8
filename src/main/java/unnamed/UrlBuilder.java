/*
 * Appends URL-encoded key=value query parameters to a StringBuilder.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlBuilder {
	private static String encode(String str) {
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 support is required of every Java platform, so this branch only satisfies the
			// checked exception.
			return "";
		}
	}
	
	/**
	 * Adds nothing to an empty builder, so a base URL must come first; an "&" separates parameters
	 * except right after the "?". Only the value is encoded, and String.valueOf turns a null value
	 * into the text "null".
	 */
	public static StringBuilder appendParam(StringBuilder builder, String key, Object value) {
		if (builder.length() != 0) {
			// the first parameter follows the '?' directly
			if (builder.charAt(builder.length() - 1) != '?') {
				builder.append('&');
			}
			builder.append(key).append('=').append(encode(String.valueOf(value)));
		}
		return builder;
	}
}
