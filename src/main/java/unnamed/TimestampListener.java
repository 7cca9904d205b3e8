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
	public final void onEngineAdded(SearchEngineEntry engine) {
		onTick();
	}

	@Override
	public final void onDefaultChanged(SearchEngineEntry newDefault, SearchEngineEntry oldDefault) {
		onTick();
	}

	@Override
	public final void onEngineRemoved(SearchEngineEntry engine) {
		onTick();
	}

	@Override
	public final void onEngineChanged(SearchEngineEntry search) {
		onTick();
	}

	@Override
	public final void onLoaded() {
		onTick();
	}

}
