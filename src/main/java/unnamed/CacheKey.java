package unnamed;

/**
 * Key of an entry in the memory cache; implementations define equality and hashing.
 */
public interface CacheKey {
}
