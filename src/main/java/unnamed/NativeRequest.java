/*
 * Represents one network request run by native code under a RequestScheduler. The native start
 * method returns a handle, and native code later calls one of the two private callbacks. Each
 * callback clears the handle, frees the request's slot and starts pending work before notifying. A
 * failed request waits on the scheduler's delayed queue for at least a second, spaced after
 * earlier retries.
 */
package unnamed;

import android.os.SystemClock;

class NativeRequest implements RequestHandle {
    public final RequestCallback callback;
    public final int flags;
    /**
     * Zero whenever no native request is in flight; cancel uses it to abort.
     */
    public long handle;
    public final int priority;
    public final String url;
    private int retryCount;
    final RequestScheduler owner;
    /**
     * Earliest uptime at which a delayed retry may move back to the pending queue.
     */
    public long deadlineMillis;

    NativeRequest(RequestScheduler owner, String url, int priority, int flags, RequestCallback callback) {
        this.owner = owner;
        this.url = url;
        this.priority = priority;
        this.flags = flags;
        this.callback = callback;
    }

    // Called from native code when the request succeeds.
    @NativeCallback
    private void a(String responseUrl, String contentType, int statusCode, long contentLength, int loadTime, String[] headers, byte[] data, String connectionInfo, int trailingValue) {
        handle = 0L;
        owner.activeRequests.remove(this);
        owner.processPending();
        // The callback runs after the slot is freed, so it can submit new requests at once.
        callback.onResult(responseUrl, contentType, statusCode, contentLength, loadTime, headers, data, connectionInfo);
    }

    // Called from native code when the request fails; retried up to twice.
    @NativeCallback
    private void a(boolean shouldRetry, char flagChar, int errorCode) {
        handle = 0L;
        owner.activeRequests.remove(this);
        owner.processPending();
        if (retryCount >= 2) {
            callback.onError(shouldRetry, flagChar, errorCode);
        } else {
            retryCount++;
            deadlineMillis = SystemClock.uptimeMillis() + RequestScheduler.ONE_SECOND_MILLIS;
            // When retries are already waiting, this one is scheduled 20 to 499 ms after the last,
            // unless its own one-second deadline is later. For example, a last deadline of 5000
            // gives 5020 to 5499. This keeps the queue in deadline order, and only the first retry
            // posts the poller.
            NativeRequest lastRetry = owner.delayedRequests.peekLast();
            if (lastRetry == null) {
                UiThreads.postDelayed(owner.pollRunnable, RequestScheduler.ONE_SECOND_MILLIS);
            } else {
                deadlineMillis = Math.max(deadlineMillis, lastRetry.deadlineMillis + 20L + (long) owner.random.nextInt(480));
            }
            owner.delayedRequests.add(this);
        }
    }

    native long a(String url, int priority, int flags);

    @Override
    public final void cancel() {
        RequestScheduler.cancelRequest(owner, this);
    }
}
