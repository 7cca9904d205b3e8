package unnamed;

/**
 * The device's wall clock in milliseconds; start and end are the same instant, now.
 */
public final class SystemTimeRange implements TimeRange {
    @Override
    public long getStartTime() {
        return System.currentTimeMillis();
    }

    @Override
    public long getEndTime() {
        return System.currentTimeMillis();
    }
}
