/*
 * Maps keys to `SystemClock` uptime timestamps and drops each key once it is older than
 * `expiryMillis`. The `cleanupTask` runs on a `Handler` created with the constructing thread's
 * `Looper`, removes expired entries, and reposts itself for the soonest remaining expiry while any
 * entries are left. The `entries`, `timeout` and `cleanupRunnable` fields refer to the same
 * objects as `timestamps`, `expiryMillis` and `cleanupTask`.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class ExpiringMap<E> {
    private static final long DEFAULT_EXPIRY_MS;
    public final long expiryMillis;
    public final HashMap<E, Long> timestamps;
    /** The same map and expiry, under the names some callers use. */
    public final HashMap<E, Long> entries;
    public final long timeout;
    public final Runnable cleanupRunnable;
    public final Handler handler = new Handler();
    // Removes expired entries and reschedules itself for the next expiry.
    public final Runnable cleanupTask = new Runnable() {
        @Override
        public final void run() {
            // Entries stamped at or before the cutoff have expired. For example, expiry 5000 at
            // uptime 20000 gives cutoff 15000: an entry stamped 17000 has 2000 ms left, and one
            // stamped 15000 is removed.
            long cutoff = SystemClock.uptimeMillis() - ExpiringMap.this.expiryMillis;
            Iterator<Map.Entry<E, Long>> iterator = ExpiringMap.this.timestamps.entrySet().iterator();

            long nextDelay = 0L;
            while (iterator.hasNext()) {
                Map.Entry<E, Long> entry = iterator.next();
                long remaining = entry.getValue() - cutoff;
                if (remaining <= 0L) {
                    iterator.remove();
                    continue;
                }

                // A `nextDelay` of 0 means no survivor has been seen yet; after the loop it holds
                // the smallest remaining time, which is when the next entry expires.
                if (nextDelay == 0L || remaining < nextDelay) {
                    nextDelay = remaining;
                }
            }

            if (!ExpiringMap.this.timestamps.isEmpty()) {
                ExpiringMap.this.handler.postDelayed(this, nextDelay);
            }

        }
    };

    public ExpiringMap(long expiryMillis) {
        // The expiry never drops below 5 seconds; a request of 1000 ms still gives 5000.
        this.expiryMillis = Math.max(DEFAULT_EXPIRY_MS, expiryMillis);
        this.timestamps = new HashMap<>();
        this.entries = this.timestamps;
        this.timeout = this.expiryMillis;
        this.cleanupRunnable = this.cleanupTask;
    }

    static {
        DEFAULT_EXPIRY_MS = TimeUnit.SECONDS.toMillis(5L);
    }
}
