package unnamed;

/**
 * A scheduled period (start and end, in milliseconds) for the stats report. Posted on the bus; the stats handler records it.
 */
public final class ScheduleEvent {
    public final long start;
    public final long end;

    public ScheduleEvent(long start, long end) {
        this.start = start;
        this.end = end;
    }
}
