/*
 * Posts the owner's pending startup stats when present, then clears them so a later run posts
 * nothing.
 */
package unnamed;

final class StartupStatsPostRunnable implements Runnable {
	final StatsEventHandler owner;

	StartupStatsPostRunnable(StatsEventHandler handler) {
		this.owner = handler;
	}

	@Override
	public final void run() {
		if (owner.startupStats != null) {
			EventBus.post(owner.startupStats);
			StatsEventHandler.clearStartupStats(owner);
		}

	}

}
