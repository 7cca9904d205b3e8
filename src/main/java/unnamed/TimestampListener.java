package unnamed;

/**
 * Posts the time source's current time as an event on each tick.
 */
final class TimestampListener implements TimeSourceListener {

	TimestampListener() {
	}

	@Override
	public final void onTick() {
		long timestamp = TimeSource.getInstance().getCurrentTime();
		EventBus.post(new TimestampEvent(timestamp));
	}

}
