package unnamed;

/**
 * The disk caches under the name some callers use (see NetworkState2): true for the media cache,
 * false for the image cache.
 */
public final class DiskCacheProvider {
    private DiskCacheProvider() {
    }

    public static DiskCache get(boolean mediaCache) {
        return NetworkState2.getDiskCache(mediaCache);
    }

    public static String toKey(String url) {
        return NetworkState2.toCacheKey(url);
    }
}
