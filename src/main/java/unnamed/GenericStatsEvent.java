package unnamed;

/**
 * A generic timed event for the stats report: when, its value, its kind and its name. Posted on the bus; the stats handler records it.
 */
public final class GenericStatsEvent {
    public final long time;
    public final long value;
    public final Kind extra;
    public final String detail;

    public GenericStatsEvent(long time, long value, Kind extra, String detail) {
        this.time = time;
        this.value = value;
        this.extra = extra;
        this.detail = detail;
    }
}
