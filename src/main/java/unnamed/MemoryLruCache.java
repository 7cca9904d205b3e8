/*
 * LRU map of cache entries measured in kilobytes and capped at 2048 that deletes an entry's
 * storage when it is evicted, removed or replaced.
 */
package unnamed;

import android.util.LruCache;

final class MemoryLruCache extends LruCache {

	MemoryLruCache() {
		super(2048);
	}

	@Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue,
            Object newValue) {
		CacheEntry entry = (CacheEntry) oldValue;
		entry.delete();
	}

	@Override
	protected final int sizeOf(Object key, Object value) {
		CacheEntry entry = (CacheEntry) value;
		// Rounds down, e.g. 1500 bytes counts as 1 and 900 bytes as 0.
		return (int) (entry.getSize() / 1024);
	}
}
