/*
 * Stand-in for androidx.work's WorkRequest (part of the in-process work manager replacement): the
 * worker class to run, with its input, constraints, initial delay, retry backoff and, for periodic
 * work, its period.
 */
package androidx.work;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class WorkRequest {
    public final UUID id = UUID.randomUUID();
    public final Class<? extends Worker> workerClass;
    public final Data inputData;
    public final Constraints constraints;
    public final long initialDelayMillis;
    public final BackoffPolicy backoffPolicy;
    public final long backoffDelayMillis;

    WorkRequest(Builder<?> builder) {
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
        return Math.min(delay < 0 ? Builder.MAX_BACKOFF_MILLIS : delay, Builder.MAX_BACKOFF_MILLIS);
    }

    /**
     * Stand-in for androidx.work's WorkRequest.Builder: the settings that one-time and periodic
     * requests share.
     */
    public abstract static class Builder<B extends Builder<B>> {
        static final long DEFAULT_BACKOFF_MILLIS = TimeUnit.SECONDS.toMillis(30);
        static final long MIN_BACKOFF_MILLIS = TimeUnit.SECONDS.toMillis(10);
        static final long MAX_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(5);

        final Class<? extends Worker> workerClass;
        Data inputData = Data.EMPTY;
        Constraints constraints = Constraints.NONE;
        long initialDelayMillis;
        BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
        long backoffDelayMillis = DEFAULT_BACKOFF_MILLIS;

        Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        public B setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return self();
        }

        public B setInputData(Data inputData) {
            this.inputData = inputData;
            return self();
        }

        public B setInitialDelay(long delay, TimeUnit unit) {
            this.initialDelayMillis = Math.max(0, unit.toMillis(delay));
            return self();
        }

        public B setBackoffCriteria(BackoffPolicy policy, long delay, TimeUnit unit) {
            this.backoffPolicy = policy;
            this.backoffDelayMillis = Math.max(MIN_BACKOFF_MILLIS, Math.min(MAX_BACKOFF_MILLIS, unit.toMillis(delay)));
            return self();
        }
    }
}
