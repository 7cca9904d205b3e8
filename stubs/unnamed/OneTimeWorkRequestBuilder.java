/*
 * Stand-in for androidx.work's OneTimeWorkRequest.Builder (part of the in-process work manager
 * replacement).
 */
package unnamed;

import androidx.work.Worker;

public final class OneTimeWorkRequestBuilder extends WorkRequestBuilder<OneTimeWorkRequestBuilder> {
    public OneTimeWorkRequestBuilder(Class<? extends Worker> workerClass) {
        super(workerClass);
    }

    public WorkRequest build() {
        return new WorkRequest(this);
    }
}
