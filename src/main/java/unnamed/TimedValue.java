package unnamed;

/**
 * Value object carrying a timestamp.
 */
public class TimedValue {

    public final long timestamp;

    /**
     * The timestamp is stored as given with no unit conversion.
     */
    public TimedValue(long timestamp) {
        this.timestamp = timestamp;
    }
}
