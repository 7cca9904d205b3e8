package unnamed;

/**
 * Event holding a filter snapshot built from the URL alone.
 */
class UrlSnapshotEvent {
	public final FilterSnapshot snapshot;

	UrlSnapshotEvent(StateEvent stateEvent) {
		this.snapshot = new FilterSnapshot(stateEvent.url);
	}

}
