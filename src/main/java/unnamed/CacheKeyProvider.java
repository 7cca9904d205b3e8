/*
 * Maps a cache key to its disk file name; null turns off disk storage for that key.
 */
package unnamed;

public interface CacheKeyProvider {
    String keyFor(Object key);
}
