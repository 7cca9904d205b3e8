/*
 * Stand-in for androidx.work's OneTimeWorkRequest (part of the in-process work manager
 * replacement); here only its Builder, whose requests the callers take as a WorkRequest.
 */
package androidx.work;

public final class OneTimeWorkRequest {
    private OneTimeWorkRequest() {
    }

    /** Stand-in for androidx.work's OneTimeWorkRequest.Builder. */
    public static final class Builder extends WorkRequest.Builder<Builder> {
        public Builder(Class<? extends Worker> workerClass) {
            super(workerClass);
        }

        public WorkRequest build() {
            return new WorkRequest(this);
        }
    }
}
