/*
 * Keeps a process-wide pair of WeakCallbackRef slots, current and next, and times them out through
 * one main-looper Handler. scheduleTimeout posts message 0 with the ref as payload after a delay
 * taken from refCount. TimedMessageCallback brings the message back, and expireTimer clears the
 * slot. pause and resume stop and restart the current timer by toggling pinned. Slot changes
 * happen under lock, which callers of expireTimer must already hold.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class TimedMessageQueue {
    public WeakCallbackRef current;
    public WeakCallbackRef next;
    public final Object lock = new Object();
    /**
     * Each ref is both the message object and the removeCallbacksAndMessages token, so one ref's
     * pending timeout can be cancelled without touching the other's.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new TimedMessageCallback(this));

    private static TimedMessageQueue instance;

    private TimedMessageQueue() {
    }

    /**
     * Created on first call; its Handler targets the main looper, whichever thread makes that
     * call.
     */
    public static TimedMessageQueue getInstance() {
        if (instance == null) {
            instance = new TimedMessageQueue();
        }
        return instance;
    }

    /**
     * Pinning the current entry removes its pending timeout, so it stays current until resume; a
     * second pause does nothing.
     */
    public final void pause(TimedMessageClient client) {
        synchronized (this.lock) {
            if (isCurrent(client) && !this.current.pinned) {
                this.current.pinned = true;
                this.handler.removeCallbacksAndMessages(this.current);
            }
        }
    }

    /**
     * Unpinning restarts the full delay from scheduleTimeout, not the time that was left when
     * paused.
     */
    public final void resume(TimedMessageClient client) {
        synchronized (this.lock) {
            if (isCurrent(client) && this.current.pinned) {
                this.current.pinned = false;
                scheduleTimeout(this.current);
            }
        }
    }

    /**
     * Callers hold the lock; the expired callback stops being current or queued. A collected
     * client leaves its messages pending and returns false.
     */
    public final boolean expireTimer(WeakCallbackRef callback) {
        TimedMessageClient client = callback.target.get();
        if (client != null) {
            this.handler.removeCallbacksAndMessages(callback);
            if (this.current == callback) {
                this.current = null;
            } else if (this.next == callback) {
                this.next = null;
            }
        }
        return client != null;
    }

    /**
     * isCurrent and isQueued take no lock themselves; here both checks run under one lock.
     */
    public final boolean isActive(TimedMessageClient client) {
        boolean isCurrent;
        synchronized (this.lock) {
            isCurrent = isCurrent(client) || isQueued(client);
        }
        return isCurrent;
    }

    public final boolean isCurrent(TimedMessageClient client) {
        return this.current != null && this.current.matches(client);
    }

    public final boolean isQueued(TimedMessageClient client) {
        return this.next != null && this.next.matches(client);
    }

    /**
     * refCount sets the delay: -2 schedules nothing, a positive value is the delay in ms (e.g.
     * 4000 gives 4000 ms), -1 gives 1500 ms, and 0 or any other negative value gives 2750 ms. Any
     * earlier timeout for the same ref is removed first, so rescheduling restarts the wait.
     */
    public final void scheduleTimeout(WeakCallbackRef callback) {
        if (callback.refCount != -2) {
            int delayMs;
            if (callback.refCount > 0) {
                delayMs = callback.refCount;
            } else if (callback.refCount == -1) {
                delayMs = 1500;
            } else {
                delayMs = 2750;
            }
            this.handler.removeCallbacksAndMessages(callback);
            Handler handler = this.handler;
            handler.sendMessageDelayed(Message.obtain(handler, 0, callback), delayMs);
        }
    }
}
