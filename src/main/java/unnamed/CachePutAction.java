/*
 * Mapper that caches its key as both key and value in the given LruCache and returns the value it
 * replaced, or null.
 */
package unnamed;

import android.util.LruCache;

final class CachePutAction implements Mapper {

	private final String key;

	CachePutAction(String key) {
		this.key = key;
	}

	@Override
	public final Object map(Object cache) {
		String key = this.key;
		String val = key;
		return (String) ((LruCache) cache).put(key, val);
	}
}
