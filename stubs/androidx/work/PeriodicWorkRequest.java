/*
 * Stand-in for androidx.work's PeriodicWorkRequest (part of the in-process work manager
 * replacement): work that runs again every period.
 */
package androidx.work;

import java.util.concurrent.TimeUnit;

public final class PeriodicWorkRequest extends WorkRequest {
    public final long intervalMillis;

    PeriodicWorkRequest(Builder builder) {
        super(builder);
        this.intervalMillis = builder.intervalMillis;
    }

    @Override
    long periodMillis() {
        return intervalMillis;
    }

    /**
     * Stand-in for androidx.work's PeriodicWorkRequest.Builder. Periods shorter than 15 minutes are
     * raised to 15 minutes.
     */
    public static final class Builder extends WorkRequest.Builder<Builder> {
        static final long MIN_PERIOD_MILLIS = TimeUnit.MINUTES.toMillis(15);

        final long intervalMillis;

        public Builder(Class<? extends Worker> workerClass, long interval, TimeUnit unit) {
            super(workerClass);
            this.intervalMillis = Math.max(MIN_PERIOD_MILLIS, unit.toMillis(interval));
        }

        public PeriodicWorkRequest build() {
            return new PeriodicWorkRequest(this);
        }
    }
}
