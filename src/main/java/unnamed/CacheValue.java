package unnamed;

/**
 * Value held in the memory cache, sized by its own byte count.
 */
public interface CacheValue {
    int getSize();

    /**
     * Whether the cache may recycle the value once it is evicted.
     */
    default boolean isRecyclable() {
        return true;
    }
}
