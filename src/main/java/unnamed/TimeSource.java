package unnamed;

/**
 * The app's clock for stats: the current wall-clock time in milliseconds.
 */
public final class TimeSource {
    private static final TimeSource INSTANCE = new TimeSource();

    private TimeSource() {
    }

    public static TimeSource getInstance() {
        return INSTANCE;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
