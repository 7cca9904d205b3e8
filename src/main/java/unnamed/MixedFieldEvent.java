package unnamed;

/**
 * A stats entry of mixed fields: when, a value, its score and its quality (may be null). Posted on the bus; the stats handler records it.
 */
public final class MixedFieldEvent {
    public final long time;
    public final long value;
    public final double detail;
    public final Quality type;

    public MixedFieldEvent(long time, long value, double detail, Quality type) {
        this.time = time;
        this.value = value;
        this.detail = detail;
        this.type = type;
    }
}
