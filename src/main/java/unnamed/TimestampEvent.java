/*
 * Event carrying one timestamp value, set at construction.
 */
package unnamed;

class TimestampEvent {
	public final long timestamp;

	TimestampEvent(long timestamp) {
		this.timestamp = timestamp;
	}

}
