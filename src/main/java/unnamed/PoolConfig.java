package unnamed;

/**
 * The size of the app's shared thread pool ({@link ThreadPool}): filled in, then fixed by
 * {@link #build()}.
 */
public final class PoolConfig {
    public int maxThreads = 1;
    public int coreThreads;
    public int queueLimit = Integer.MAX_VALUE;

    /** A copy that later changes to this one do not affect. */
    public PoolConfig build() {
        PoolConfig copy = new PoolConfig();
        copy.maxThreads = maxThreads;
        copy.coreThreads = coreThreads;
        copy.queueLimit = queueLimit;
        return copy;
    }
}
