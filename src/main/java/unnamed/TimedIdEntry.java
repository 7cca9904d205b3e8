/*
 * Immutable pair of an integer id and a timestamp.
 */
package unnamed;

class TimedIdEntry {
	public final int id;
	public final long timestamp;

	TimedIdEntry(int id, long timestamp) {
		this.id = id;
		this.timestamp = timestamp;
	}

}
