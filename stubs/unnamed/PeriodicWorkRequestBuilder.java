/*
 * Stand-in for androidx.work's PeriodicWorkRequest.Builder (part of the in-process work manager
 * replacement). Periods shorter than 15 minutes are raised to 15 minutes.
 */
package unnamed;

import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequestBuilder extends WorkRequestBuilder<PeriodicWorkRequestBuilder> {
    static final long MIN_PERIOD_MILLIS = TimeUnit.MINUTES.toMillis(15);

    final long intervalMillis;

    public PeriodicWorkRequestBuilder(Class<? extends Worker> workerClass, long interval, TimeUnit unit) {
        super(workerClass);
        this.intervalMillis = Math.max(MIN_PERIOD_MILLIS, unit.toMillis(interval));
    }

    public PeriodicWorkRequest build() {
        return new PeriodicWorkRequest(this);
    }
}
