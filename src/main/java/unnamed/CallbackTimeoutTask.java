/*
 * Fails user-info callbacks that have waited TIMEOUT or longer, then reschedules itself for the
 * oldest callback still waiting.
 */
package unnamed;

import android.os.SystemClock;

final class CallbackTimeoutTask implements Runnable {
	final CallbackQueue queue;

	CallbackTimeoutTask(CallbackQueue queue) {
        this.queue = queue;
    }

	@Override public final void run() {
		final CallbackQueue queue = this.queue;
		final long now = SystemClock.elapsedRealtime();
		// Entries are queued in arrival order, so only the head is checked. Example: with entries
		// at 0 and 5000 ms, a run at 15000 ms fails only the first and reposts itself 5000 ms
		// later.
		while (!queue.callbacks.isEmpty() && now >= queue.callbacks.peek().timestamp + LoginController.TIMEOUT) {
			queue.callbacks.remove().callback.onError(
					new Exception("get user info timeout"));
		}
		if (!queue.callbacks.isEmpty()) {
			long first = queue.callbacks.peek().timestamp;
			UiThreads.postDelayed(this,
					Math.max(0, first + LoginController.TIMEOUT - SystemClock.elapsedRealtime()));
		}
	}
}
