/*
 * Memoizes hex MD5 digests of URLs in one shared instance, computing each URL's digest once;
 * entries are never removed.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class UrlHashCache {
	protected static UrlHashCache getInstance() {
		return instance;
	}

	final String hashUrl(String url) {
		String code = cache.get(url);
		if (code == null) {
			code = StringUtils.hexDigest(url, "MD5", true);

			cache.put(url, code);
		}

		return code;
	}

	private static final UrlHashCache instance = new UrlHashCache();

	private final Map<String, String> cache = new HashMap<String, String>();
}
