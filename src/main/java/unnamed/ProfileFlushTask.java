package unnamed;

import android.support.v4.util.LruCache;

/**
 * Shared runnable posted on pause; it releases one cached player if the cache exists.
 */
final class ProfileFlushTask implements Runnable {
	static final Runnable INSTANCE = new ProfileFlushTask();

	private ProfileFlushTask() {}

	@Override public final void run() {
		if (ReplayPlayerCache.instance != null) {
			// The least recently used player is evicted, and so released.
			LruCache<?, ?> players = ReplayPlayerCache.instance.players;
			players.trimToSize(players.size() - 1);
		}
	}
}
