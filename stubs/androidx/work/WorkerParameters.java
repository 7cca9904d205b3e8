/*
 * Stand-in for androidx.work's WorkerParameters (androidx.work is not served by Maven Central):
 * what the in-process work manager (WorkManager) hands to each worker it runs.
 */
package androidx.work;

import java.util.UUID;

public final class WorkerParameters {
    /** Id of the work request that this run belongs to. */
    private final UUID id;
    /** Input data of the request. */
    private final Data inputData;
    /** How many times this request ran before (0 on the first run). */
    private final int runAttemptCount;

    public WorkerParameters(UUID id, Data inputData, int runAttemptCount) {
        this.id = id;
        this.inputData = inputData;
        this.runAttemptCount = runAttemptCount;
    }

    public Data getInputData() {
        return inputData;
    }

    public int getRunAttemptCount() {
        return runAttemptCount;
    }
}
