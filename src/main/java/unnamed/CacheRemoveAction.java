/*
 * Consumer that removes its key from the LruCache it is given; a key that is absent leaves the
 * cache unchanged.
 */
package unnamed;

import android.util.LruCache;

final class CacheRemoveAction implements Consumer {

	private final String key;

	CacheRemoveAction(String key) {
		this.key = key;
	}

	@Override
	public final void accept(Object cache) {
		String key = this.key;
		((LruCache) cache).remove(key);
	}
}
