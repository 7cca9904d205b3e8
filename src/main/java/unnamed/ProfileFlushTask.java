package unnamed;

/**
 * Shared runnable posted on pause; it releases one cached player if the cache exists.
 */
final class ProfileFlushTask implements Runnable {
	static final Runnable INSTANCE = new ProfileFlushTask();

	private ProfileFlushTask() {}

	@Override public final void run() {
		if (ReplayPlayerCache.instance != null) {
			ReplayPlayerCache.instance.players.release(1);
		}
	}
}
