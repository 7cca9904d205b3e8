package unnamed;

/**
 * A timed record for the stats report: when, its value, its status and its name. Posted on the bus; the stats handler records it.
 */
public final class RecordEvent {
    public final long time;
    public final long value;
    public final AdResponseStatus extra;
    public final String detail;

    public RecordEvent(long time, long value, AdResponseStatus extra, String detail) {
        this.time = time;
        this.value = value;
        this.extra = extra;
        this.detail = detail;
    }
}
