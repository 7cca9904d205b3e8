package unnamed;

/**
 * Rewraps incoming page and navigation events into the event types their subscribers listen for.
 */
final class EventForwarder {

	EventForwarder() {
	}

	@Subscribe
	public final void onStateEvent(StateEvent event) {
		// A StateEvent becomes a UrlSnapshotEvent holding a snapshot of its URL only.
		EventBus.post(new UrlSnapshotEvent(event));
	}

	@Subscribe
	public final void onTitleEvent(PageTitleEvent event) {
		EventBus.post(new UrlTitleEvent(event));
	}

	@Subscribe
	public final void onNavigationEvent(NavigationEvent2 event) {
		EventBus.post(new FilterEvent(event));
	}

	@Subscribe
	public final void onPageEvent(PageEvent event) {
		EventBus.post(new PageEventRecord(event));
	}

}
