/*
 * Calls TimeoutListener.onTick repeatedly while the timer is started, the ConnectivityMonitor
 * reports a connection and the monitor is active. Ticks are spaced by a delay that starts at 10
 * seconds and triples up to 10 minutes. The timer joins the monitor's shared listener lists and
 * attaches the monitor to its connectivity source on the first registration, detaching it when the
 * last listener leaves. start, stop and the connectivity and visibility callbacks all go through
 * updateState, and timeouts are posted on UiThreads.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class RetryTimer implements StateChangeListener, AppForegroundListener {
    private static final long RETRY_DELAY_MILLIS;
    private static final long MAX_BACKOFF_MILLIS;
    static {
        RETRY_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(10);
        MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(10);
    }

    private boolean timeoutPending;
    private long deadlineMillis;
    /**
     * -1 means no backoff sequence is running; otherwise this is the delay of the current timeout.
     */
    private long backoffMillis = -1;

    private boolean active;
    private boolean queued;

    private final ConnectivityMonitor manager;
    private final TimeoutListener listener;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Each tick first schedules the next, longer timeout, so the chain continues until it
            // is cancelled.
            increaseBackoff();
            fireIfActive();
        }
    };

    public RetryTimer(ConnectivityMonitor manager, TimeoutListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    private void scheduleTimeout(long timeoutMillis) {
        timeoutPending = true;
        deadlineMillis = SystemClock.uptimeMillis() + timeoutMillis;
        UiThreads.postDelayed(timeoutTask, timeoutMillis);
    }

    private void cancelTimeout() {
        if (timeoutPending) {
            timeoutPending = false;
            UiThreads.cancel(timeoutTask);
        }
    }

    final void increaseBackoff() {
        // Triples and caps the delay: 10 s, 30 s, 90 s, 270 s, then 600 s instead of 810 s, and
        // 600 s from then on.
        backoffMillis = Math.min(3 * backoffMillis, MAX_BACKOFF_MILLIS);
        scheduleTimeout(backoffMillis);
    }

    private void unregister() {
        if (queued) {
            queued = false;
            manager.stateListeners.remove(this);
            // The last listener to leave detaches the monitor from the connectivity source.
            if (manager.stateListeners.isEmpty() && manager.initialized) {
                manager.initialized = false;
                manager.connectivity.removeListener(manager);
            }
        }
    }

    private void updateState() {
        if (active) {
            manager.visibilityListeners.add(this);
        }
        else {
            manager.visibilityListeners.remove(this);
        }
        if (active && manager.active) {
            if (!queued) {
                queued = true;
                manager.stateListeners.add(this);
                // The first registrant attaches the monitor and seeds it with the current
                // connectivity state.
                if (!manager.initialized) {
                    manager.initialized = true;
                    manager.connectivity.addListener(manager);
                    manager.updateFrom(manager.connectivity.getCurrentState());
                }
            }
        }
        else {
            unregister();
        }
        boolean connected = manager.isConnected();
        if (active && connected) {
            // A new sequence starts at 10 seconds only when no timeout is pending, so repeated
            // calls do not restart a running backoff.
            if (manager.active && !timeoutPending) {
                backoffMillis = RETRY_DELAY_MILLIS;
                scheduleTimeout(RETRY_DELAY_MILLIS);
            }
        }
        else {
            // Losing the connection or stopping cancels the timeout and resets the backoff, so the
            // next start begins again at 10 seconds.
            cancelTimeout();
            backoffMillis = -1;
        }
    }

    final void fireIfActive() {
        if (active && manager.isConnected() && manager.active) {
            listener.onTick();
        }
    }

    public final void start() {
        if (!active) {
            active = true;
        }
        updateState();
    }

    @Override
    public final void onConnectionChanged(boolean isConnected) {
        updateState();
        // Fire immediately when the connection comes back instead of waiting for the timeout
        if (isConnected) {
            fireIfActive();
        }
    }

    public final void stop() {
        active = false;
        updateState();
    }

    @Override
    public final void onVisibilityChanged(boolean visibleNow) {
        if (visibleNow) {
            long now = SystemClock.uptimeMillis();
            if (backoffMillis < 0) {
                // No backoff is running; updateState below starts a fresh one when needed.
            }
            else if (deadlineMillis - now <= 0) {
                // The deadline passed while hidden, so the backoff advances at once; with 30 s
                // pending and the deadline gone, the next timeout is set for 90 s.
                increaseBackoff();
            }
            else {
                scheduleTimeout(deadlineMillis - now);
            }
            updateState();
            fireIfActive();
        }
        else {
            // When hidden, the registration and the pending timeout are dropped, but backoffMillis
            // and deadlineMillis are kept for the resume above.
            unregister();
            cancelTimeout();
        }
    }
}
