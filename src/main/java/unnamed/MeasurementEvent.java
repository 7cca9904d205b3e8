package unnamed;

/**
 * A timed measurement for the stats report: when, the measured value, its score and whether it succeeded. Posted on the bus; the stats handler records it.
 */
public final class MeasurementEvent {
    public final long time;
    public final long value;
    public final double detail;
    public final boolean success;

    public MeasurementEvent(long time, long value, double detail, boolean success) {
        this.time = time;
        this.value = value;
        this.detail = detail;
        this.success = success;
    }
}
