package unnamed;

/**
 * Load state of an item source or adapter: idle, loading, loaded, failed, empty and the other states that sources report.
 * values() returns a copy.
 */
public final class AdapterState {
    protected AdapterState() {
    }

    public static final int NONE = 1;
    public static final int IDLE = 2;
    public static final int LOADING = 3;
    public static final int LOADED = 4;
    public static final int FAILED = 5;
    public static final int EMPTY = 6;
    public static final int NORMAL = 7;
    public static final int READY = 8;
    public static final int UNLOADED = 9;

    private static final int[] VALUES = {NONE, IDLE, LOADING, LOADED, FAILED, EMPTY, NORMAL, READY, UNLOADED};

    public static int[] values() {
        return VALUES.clone();
    }
}
