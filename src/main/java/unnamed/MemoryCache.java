package unnamed;

import android.util.LruCache;

/**
 * The process-wide cache of decoded images and icons, limited by the bytes they take. While a
 * view holds it (holdCount above zero) nothing is evicted, so entries in use during a relayout
 * stay; the holder trims it to maxSize when it lets go.
 */
public final class MemoryCache {
    private static MemoryCache instance;

    public final int maxSize;
    /** Has no limit of its own: trimming to maxSize is done by put and by the holders. */
    public final LruCache<Object, CacheValue> lruCache;
    public int holdCount;
    public boolean clearPending;

    private MemoryCache(int maxSize) {
        this.maxSize = maxSize;
        this.lruCache = new LruCache<Object, CacheValue>(Integer.MAX_VALUE) {
            @Override
            protected int sizeOf(Object key, CacheValue value) {
                return value.getSize();
            }
        };
    }

    /** An eighth of the heap the app may use. */
    public static synchronized MemoryCache getInstance() {
        if (instance == null) {
            instance = new MemoryCache((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
        }
        return instance;
    }

    public final CacheValue get(Object key) {
        return lruCache.get(key);
    }

    public final void put(Object key, CacheValue value) {
        lruCache.put(key, value);
        if (holdCount == 0) {
            lruCache.trimToSize(maxSize);
        }
    }
}
