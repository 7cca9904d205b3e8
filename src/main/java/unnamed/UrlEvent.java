package unnamed;

/**
 * Event holding a filter snapshot built from the URL alone.
 */
class UrlEvent {
	public final FilterSnapshot snapshot;

	UrlEvent(StateEvent stateEvent) {
		this.snapshot = new FilterSnapshot(stateEvent.url);
	}

}
