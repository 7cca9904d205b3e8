/*
 * Stand-in for androidx.work's Worker (androidx.work is not served by Maven Central). The
 * in-process work manager (WorkManager) creates a worker through its (Context,
 * WorkerParameters) constructor on a background thread and calls doWork(), which subclasses
 * override.
 */
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    /** The application context. */
    private final Context appContext;
    private final WorkerParameters params;

    public Worker(Context context, WorkerParameters params) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.params = params;
    }

    public final Context getApplicationContext() {
        return appContext;
    }

    public final Data getInputData() {
        return params.getInputData();
    }

    public final int getRunAttemptCount() {
        return params.getRunAttemptCount();
    }

    /** Runs the work on the calling (background) thread. */
    public abstract Result doWork();
}
