/*
 * Stand-in for androidx.work's WorkRequest.Builder (part of the in-process work manager
 * replacement): the settings that one-time and periodic requests share.
 */
package unnamed;

import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

public abstract class WorkRequestBuilder<B extends WorkRequestBuilder<B>> {
    static final long DEFAULT_BACKOFF_MILLIS = TimeUnit.SECONDS.toMillis(30);
    static final long MIN_BACKOFF_MILLIS = TimeUnit.SECONDS.toMillis(10);
    static final long MAX_BACKOFF_MILLIS = TimeUnit.HOURS.toMillis(5);

    final Class<? extends Worker> workerClass;
    WorkData inputData = WorkData.EMPTY;
    Constraints constraints = Constraints.NONE;
    long initialDelayMillis;
    BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
    long backoffDelayMillis = DEFAULT_BACKOFF_MILLIS;

    WorkRequestBuilder(Class<? extends Worker> workerClass) {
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

    public B setInputData(WorkData inputData) {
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
