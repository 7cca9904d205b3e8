/*
 * Spaces out one kind of send by posting a single handler message, messageWhat, at a computed
 * time. After a success the next send waits minIntervalMillis from the last success time, which is
 * kept in preferences under a per-name key; after a failure or rate limit it waits until
 * backoffUntil instead. acquire and release keep an in-flight count, and scheduleSend only posts
 * while that count is positive, when the batcher is not enabled, or when asked to send
 * immediately.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;

public final class EventBatcher {
    private long backoffUntil;
    private final long failureBackoffMillis;
    public final Handler handler;
    private int inFlightCount;
    private final boolean enabled;
    private long lastBackoffTime;
    public long lastSuccessTime;
    private final String lastSuccessKey;
    public final int messageWhat;
    /** The same message code, under the name some callers use. */
    public final int flushMessage;
    private final long minIntervalMillis;
    private final SharedPreferences prefs = AppContext.getPreferences(PrefName.NEWSFEED);
    private final long rateLimitBackoffMillis;

    EventBatcher(String name, int messageWhat, long minIntervalMillis, long rateLimitBackoffMillis,
                 long failureBackoffMillis, Handler handler, boolean enabled) {
        this.lastSuccessKey = "FEEDBACK_TRACKER_SEND_CONTROLLER_LAST_SUCCESS_" + name;
        this.messageWhat = messageWhat;
        this.flushMessage = messageWhat;
        this.minIntervalMillis = minIntervalMillis;
        this.rateLimitBackoffMillis = rateLimitBackoffMillis;
        this.failureBackoffMillis = failureBackoffMillis;
        this.lastSuccessTime = this.prefs.getLong(this.lastSuccessKey, 0);
        this.handler = handler;
        this.enabled = enabled;
        // A stored time later than now is treated as no success, so the first send is not pushed
        // into the future.
        if (this.lastSuccessTime > System.currentTimeMillis()) {
            this.lastSuccessTime = 0;
        }
    }

    final void recordSuccess() {
        this.lastSuccessTime = System.currentTimeMillis();
        this.prefs.edit().putLong(this.lastSuccessKey, this.lastSuccessTime).apply();
        scheduleSend(false);
    }

    public final void scheduleSend(boolean immediate) {
        if (!this.enabled || this.inFlightCount > 0 || immediate) {
            long targetTime;
            // A backoff newer than the last success wins even over an immediate request. Example:
            // success at 1,000,000, failure at 1,050,000 with failureBackoffMillis 30,000 gives
            // target 1,080,000.
            if (this.lastBackoffTime > this.lastSuccessTime) {
                targetTime = this.backoffUntil;
            } else if (immediate) {
                targetTime = 0;
            } else {
                // Example: success at 1,000,000, minIntervalMillis 60,000 and now 1,030,000 gives
                // a delay of 30,000.
                targetTime = this.lastSuccessTime + this.minIntervalMillis;
            }
            long currentTime = System.currentTimeMillis();
            // Clearing pending messages first keeps at most one send queued for this code.
            this.handler.removeMessages(this.messageWhat);
            if (targetTime <= currentTime) {
                this.handler.sendEmptyMessage(this.messageWhat);
            } else {
                this.handler.sendEmptyMessageDelayed(this.messageWhat, targetTime - currentTime);
            }
        }
    }

    final void backOffOnFailure() {
        this.lastBackoffTime = System.currentTimeMillis();
        this.backoffUntil = this.lastBackoffTime + this.failureBackoffMillis;
        scheduleSend(false);
    }

    final void backOffOnRateLimit() {
        this.lastBackoffTime = System.currentTimeMillis();
        this.backoffUntil = this.lastBackoffTime + this.rateLimitBackoffMillis;
        scheduleSend(false);
    }

    // The names some callers use: reset after a successful send (or when there was nothing to
    // send), onFailure or retry after a failed one, onCancelled when the server turned it away,
    // schedule and send for scheduleSend.
    public final void reset() {
        recordSuccess();
    }

    public final void onFailure() {
        backOffOnFailure();
    }

    public final void retry() {
        backOffOnFailure();
    }

    public final void onCancelled() {
        backOffOnRateLimit();
    }

    public final void schedule(boolean immediate) {
        scheduleSend(immediate);
    }

    public final void send(boolean immediate) {
        scheduleSend(immediate);
    }

    public final void release() {
        // The count never drops below zero, even on an unmatched release.
        if (this.inFlightCount > 0) {
            this.inFlightCount--;
        }
    }

    public final void acquire() {
        int i = this.inFlightCount;
        this.inFlightCount = i + 1;
        // Only the step from zero to one schedules a send; later acquires only raise the count.
        if (i == 0) {
            scheduleSend(false);
        }
    }
}
