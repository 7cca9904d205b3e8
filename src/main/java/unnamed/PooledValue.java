package unnamed;

/** Pooled holder of an integer value; the shared instance is reused once it has been released */
public class PooledValue implements BusFlushListener {
    public int value;

    /**
     * Only this single instance is recycled; while it is taken, obtain returns fresh instances.
     */
    private static final PooledValue cachedInstance = new PooledValue();
    private boolean available = true;

    private PooledValue() { }

    public static PooledValue obtain(int value) {
        UiThreads.init();
        PooledValue instance = cachedInstance.available ? cachedInstance : new PooledValue();
        instance.available = false;
        instance.value = value;
        return instance;
    }

    /**
     * Marks the instance free again once the bus has flushed, so the value must not be read after
     * that.
     */
    @Override
    public final void onBusFlushed() {
        available = true;
    }
}
