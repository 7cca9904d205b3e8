/*
 * Immutable pair of a count and the timestamp recorded with it.
 */
package unnamed;

public class TimedCount {

    public final int count;
    public final long timestamp;

    public TimedCount(int count, long timestamp) {
        this.count = count;
        this.timestamp = timestamp;
    }
}
