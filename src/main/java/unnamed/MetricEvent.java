package unnamed;

/**
 * A timed metric for the stats report: when, its value and its score. Posted on the bus; the stats handler records it.
 */
public final class MetricEvent {
    public final long time;
    public final long value;
    public final double detail;

    public MetricEvent(long time, long value, double detail) {
        this.time = time;
        this.value = value;
        this.detail = detail;
    }
}
