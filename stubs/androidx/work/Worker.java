/*
 * Stand-in for androidx.work's Worker (androidx.work is not served by Maven Central). The
 * in-process work manager (unnamed.WorkManager) creates a worker through its (Context,
 * WorkerParameters) constructor on a background thread and calls doWork(), which subclasses
 * override.
 */
package androidx.work;

import android.content.Context;

public abstract class Worker extends ListenableWorker {
    /** The application context. */
    public final Context a;
    public final WorkerParameters b;

    public Worker(Context context, WorkerParameters params) {
        this.a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.b = params;
    }

    public final Context getApplicationContext() {
        return a;
    }

    /** Runs the work on the calling (background) thread. */
    public abstract Result doWork();
}
