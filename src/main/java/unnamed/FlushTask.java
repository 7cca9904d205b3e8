/*
 * Delayed runnable posted by HistoryManagerImpl.scheduleFlush; running it writes the whole history
 * and clears the pending-flush marker.
 */
package unnamed;

// Runs the delayed history flush.

final class FlushTask implements Runnable {

	FlushTask(HistoryManagerImpl holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		HistoryManagerImpl.flushStatic();
	}

	final HistoryManagerImpl owner;
}
