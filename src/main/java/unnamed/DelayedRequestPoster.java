/*
 * Moves retried requests whose delay has run out from the delayed queue to the pending queue. It
 * then starts pending work if fewer than four requests are active.
 */
package unnamed;

import android.os.SystemClock;

final class DelayedRequestPoster implements Runnable {
    final RequestScheduler outer;

    DelayedRequestPoster(RequestScheduler outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        boolean shouldProcessPending = false;
        long now = SystemClock.uptimeMillis();
        do {
            NativeRequest retry = outer.delayedRequests.pollFirst();
            if (retry == null) {
                break;
            }
            // Deadlines in the queue only increase, so the first request that is not yet due stops
            // the scan and reschedules this runnable for its remaining time.
            long delay = retry.deadlineMillis - now;
            if (delay > 0) {
                outer.delayedRequests.addFirst(retry);
                UiThreads.postDelayed(this, delay);
                break;
            }
            outer.pendingRequests.addLast(retry);
            shouldProcessPending = true;
        } while (true);
        if (shouldProcessPending && outer.activeRequests.size() < 4) {
            outer.processPending();
        }
    }
}
