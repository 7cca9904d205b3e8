/*
 * Wraps a callback with a timer posted on the UI thread: after the timeout, TimeoutTask runs a
 * fallback, and any earlier answer cancels the timer. The wrapped callback gets only the first
 * answer. After that, onEvent is ignored and accepts returns false, so a late item is treated as
 * rejected.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

final class TimeoutCallback implements AdDisplayCallback {

    private AdDisplayCallback callback;

    private Runnable timeoutTask;

    AdUnit provider;

    TimeoutCallback(AdDisplayCallback callback, AdRankedRequest req, int timeout, String timeoutTemplate) {
        this.callback = callback;

        this.timeoutTask = new TimeoutTask(this, req, timeoutTemplate);

        // For example, a timeout of 5 schedules the task 5000 ms later.
        UiThreads.postDelayed(this.timeoutTask, TimeUnit.SECONDS.toMillis(timeout));
    }

    @Override
    public final void onEvent(String reason) {
        if (this.timeoutTask != null) {
            UiThreads.cancel(this.timeoutTask);
            this.timeoutTask = null;
        }
        if (this.callback != null) {
            this.callback.onEvent(reason);
            this.callback = null;
        }
    }

    @Override
    public final boolean accepts(FeedItemBase item) {
        if (this.timeoutTask != null) {
            UiThreads.cancel(this.timeoutTask);
            this.timeoutTask = null;
        }
        final boolean res;

        if (this.callback != null) {
            res = this.callback.accepts(item);
            this.callback = null;
        } else res = false;

        return res;
    }

}
