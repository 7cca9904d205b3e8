package unnamed;

/**
 * How a response may be cached ({@link CachePolicy#decideCacheMode}). The in-memory cache reads a
 * not-cacheable response as one not to store (NO_STORE) and an expired one as one to keep for a
 * fixed time (FORCE_MAX_AGE).
 */
public final class CacheMode {
    /** Not to be cached at all. */
    public static final int NOT_CACHEABLE = 0;
    /** Already expired: neither on disk nor in memory. */
    public static final int EXPIRED = 1;
    /** Only in memory (no-store). */
    public static final int MEMORY_ONLY = 2;
    /** On disk too. */
    public static final int DISK = 3;
    /** As the response's headers say. */
    public static final int DEFAULT = 4;
    /** Not to be stored: the same as NOT_CACHEABLE. */
    public static final int NO_STORE = NOT_CACHEABLE;
    /** To be stored with a fixed maximum age: the same as EXPIRED. */
    public static final int FORCE_MAX_AGE = EXPIRED;

    private CacheMode() {
    }
}
