/*
 * Stand-in for androidx.work's WorkRequest (part of the in-process work manager replacement): the
 * worker class to run, with its input, constraints, initial delay, retry backoff and, for periodic
 * work, its period.
 */
package unnamed;

import androidx.work.Worker;

import java.util.UUID;

public class WorkRequest {
    public final UUID id = UUID.randomUUID();
    public final Class<? extends Worker> workerClass;
    public final WorkData inputData;
    public final Constraints constraints;
    public final long initialDelayMillis;
    public final BackoffPolicy backoffPolicy;
    public final long backoffDelayMillis;

    WorkRequest(WorkRequestBuilder<?> builder) {
        this.workerClass = builder.workerClass;
        this.inputData = builder.inputData;
        this.constraints = builder.constraints;
        this.initialDelayMillis = builder.initialDelayMillis;
        this.backoffPolicy = builder.backoffPolicy;
        this.backoffDelayMillis = builder.backoffDelayMillis;
    }

    /** Period between runs, 0 for work that runs once. */
    long periodMillis() {
        return 0;
    }

    /** Delay before the run that follows the given number of runs that asked for a retry. */
    long backoffMillis(int retries) {
        long delay = backoffPolicy == BackoffPolicy.LINEAR
                ? backoffDelayMillis * retries
                : backoffDelayMillis << Math.min(retries - 1, 30);
        return Math.min(delay < 0 ? WorkRequestBuilder.MAX_BACKOFF_MILLIS : delay, WorkRequestBuilder.MAX_BACKOFF_MILLIS);
    }
}
