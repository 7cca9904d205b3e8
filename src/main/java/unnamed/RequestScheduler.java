/*
 * Runs native requests with at most four in flight. Requests above the limit wait in a FIFO
 * pending queue, and failed ones wait in a delayed queue until DelayedRequestPoster moves them
 * back. Whenever a slot frees, processPending starts waiting requests until the queue empties or
 * the limit is reached. The collections hold no lock of their own.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

class RequestScheduler {
    static final long ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1L);

    private static final RequestScheduler instance = new RequestScheduler();

    // At most four requests run at once; the rest wait in pendingRequests.
    final ArrayList<NativeRequest> activeRequests;
    final ArrayDeque<NativeRequest> delayedRequests;
    final Runnable pollRunnable;
    final ArrayDeque<NativeRequest> pendingRequests;
    final Random random;

    RequestScheduler() {
        this.pollRunnable = new DelayedRequestPoster(this);
        this.activeRequests = new ArrayList<NativeRequest>(4);
        this.pendingRequests = new ArrayDeque<NativeRequest>();
        this.delayedRequests = new ArrayDeque<NativeRequest>(2);
        this.random = new Random();
    }

    static RequestScheduler getInstance() {
        return instance;
    }

    private static native void a(long handle);

    /**
     * Cancelling an active request aborts it natively and frees its slot for pending work. A
     * delayed or pending request is just removed from its queue, and an unknown request is
     * ignored.
     */
    static void cancelRequest(RequestScheduler scheduler, NativeRequest request) {
        if (scheduler.activeRequests.remove(request)) {
            if (request.handle != 0L) {
                a(request.handle);
                request.handle = 0L;
            }
            scheduler.processPending();
        } else if (!scheduler.delayedRequests.remove(request)) {
            scheduler.pendingRequests.remove(request);
        }
    }

    private boolean startRequest(NativeRequest request) {
        // A zero handle means native code did not start the request, so it is not counted as
        // active.
        request.handle = request.a(request.url, request.priority, request.flags);
        if (request.handle != 0L) {
            activeRequests.add(request);
            return true;
        }
        return false;
    }

    final void processPending() {
        do {
            NativeRequest request = pendingRequests.pollFirst();
            if (request == null) {
                break;
            }
            if (!startRequest(request)) {
                // A request that fails to start is reported with false, a zero char and 0, and is
                // not retried; the loop moves on.
                request.callback.onError(false, '\0', 0);
                continue;
            }
            // Checked after each start, so the loop stops as soon as the fourth slot fills. For
            // example, with two active and three pending, two start and one stays queued.
            if (activeRequests.size() == 4) {
                break;
            }
        } while (true);
    }

    final RequestHandle submit(String url, int priority, int flags, RequestCallback callback) {
        NativeRequest request = new NativeRequest(this, url, priority, flags, callback);
        if (activeRequests.size() < 4) {
            if (startRequest(request)) {
                return request;
            }
            // When an immediate start fails, submit returns null instead of a handle and no
            // callback is invoked.
            request = null;
        } else {
            pendingRequests.addLast(request);
        }
        return request;
    }
}
