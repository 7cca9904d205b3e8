/*
 * Wraps a record with an allowed flag and caches whether its source info exists and is enabled.
 */
package unnamed;

final class SnapshotEntry {
	final boolean allowed;
	final RecordMessage2 record;
	final boolean hasSourceId;

	SnapshotEntry(boolean allowed, RecordMessage2 record) {
		this.allowed = allowed;
		this.record = record;
		this.hasSourceId = record.getSourceInfo() != null && record.getSourceInfo().isEnabled();
	}

}
