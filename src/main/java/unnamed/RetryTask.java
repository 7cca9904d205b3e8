package unnamed;

/**
 * Posted to the UI thread after a failed attempt of a queued ad request: starts the request again
 * unless it has finished or timed out in the meantime. The failure that caused the retry (status
 * and message) is passed along with it; the next attempt reports its own result.
 */
final class RetryTask implements Runnable {
    private final QueuedAdRequest request;

    RetryTask(QueuedAdRequest request, boolean status, String errorCode) {
        this.request = request;
    }

    @Override
    public final void run() {
        QueuedAdRequest request = this.request;
        if (request.timedOut || !request.inFlight) {
            return;
        }
        // start() does nothing while a request is in flight, so the flag is cleared first.
        request.inFlight = false;
        request.start();
    }
}
