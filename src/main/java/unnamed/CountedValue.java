/*
 * Immutable pair of a count and the timestamp it goes with.
 */
package unnamed;

public class CountedValue {
    public final int count;
    public final long timestamp;

    public CountedValue(int count, long timestamp) {
        this.count = count;
        this.timestamp = timestamp;
    }
}
