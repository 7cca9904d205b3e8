/*
 * Event holding a single long timestamp, fixed at construction.
 */
package unnamed;

public final class SearchTimingEvent {
    public final long timestamp;

    public SearchTimingEvent(long timestamp) {
        this.timestamp = timestamp;
    }
}
