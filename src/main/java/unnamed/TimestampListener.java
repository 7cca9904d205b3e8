package unnamed;

/**
 * Posts the time source's current time as an event on each tick, and on each change of the
 * search engines (the stats manager listens to the engine manager through it).
 */
final class TimestampListener implements TimeSourceListener, SearchEngineListener {

	TimestampListener() {
	}

	@Override
	public final void onTick() {
		long timestamp = TimeSource.getInstance().getCurrentTime();
		EventBus.post(new TimestampEvent(timestamp));
	}

	@Override
	public final void onEngineAdded(SearchEngine3 engine) {
		onTick();
	}

	@Override
	public final void onDefaultChanged(SearchEngine3 newDefault, SearchEngine3 oldDefault) {
		onTick();
	}

	@Override
	public final void onEngineRemoved(SearchEngine3 engine) {
		onTick();
	}

	@Override
	public final void onEngineChanged(SearchEngine3 search) {
		onTick();
	}

	@Override
	public final void onLoaded() {
		onTick();
	}

}
