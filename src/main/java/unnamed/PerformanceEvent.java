package unnamed;

/** A measured performance value. */
public final class PerformanceEvent {
    public final Metric metric;
    public final long value;

    public PerformanceEvent(Metric metric, long value) {
        this.metric = metric;
        this.value = value;
    }

    public enum Metric { STARTUP_TIME, MEMORY_USAGE }
}
