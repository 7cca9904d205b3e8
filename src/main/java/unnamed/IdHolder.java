/*
 * Holds one immutable timestamp in milliseconds, set at construction.
 */
package unnamed;

public class IdHolder {
    public final long timestampMillis;

    public IdHolder(long timestamp) {
        this.timestampMillis = timestamp;
    }
}
