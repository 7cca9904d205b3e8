/*
 * Stand-in for androidx.work's PeriodicWorkRequest (part of the in-process work manager
 * replacement): work that runs again every period.
 */
package unnamed;

public final class PeriodicWorkRequest extends WorkRequest {
    public final long intervalMillis;

    PeriodicWorkRequest(PeriodicWorkRequestBuilder builder) {
        super(builder);
        this.intervalMillis = builder.intervalMillis;
    }

    @Override
    long periodMillis() {
        return intervalMillis;
    }
}
