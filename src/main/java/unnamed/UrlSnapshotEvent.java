package unnamed;

/**
 * Event holding a filter snapshot of the tab that the state event names.
 */
class UrlSnapshotEvent {
	public final FilterSnapshot snapshot;

	UrlSnapshotEvent(StateEvent stateEvent) {
		this.snapshot = new FilterSnapshot(stateEvent.tab);
	}

}
