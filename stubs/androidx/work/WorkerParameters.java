/*
 * Stand-in for androidx.work's WorkerParameters (androidx.work is not served by Maven Central):
 * what the in-process work manager (unnamed.WorkManager) hands to each worker it runs.
 */
package androidx.work;

import java.util.UUID;

import unnamed.WorkData;

public final class WorkerParameters {
    /** Id of the work request that this run belongs to. */
    public final UUID a;
    /** Input data of the request. */
    public final WorkData b;
    /** How many times this request ran before (0 on the first run). */
    public final int c;

    public WorkerParameters(UUID id, WorkData inputData, int runAttemptCount) {
        this.a = id;
        this.b = inputData;
        this.c = runAttemptCount;
    }
}
