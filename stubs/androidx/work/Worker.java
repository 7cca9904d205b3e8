/*
 * Stand-in for androidx.work's Worker (androidx.work is not served by Maven Central). The
 * in-process work manager (unnamed.WorkManager) creates a worker through its (Context,
 * WorkerParameters) constructor on a background thread and calls doWork(). Subclasses override
 * doWork() or its short name d().
 */
package androidx.work;

import android.content.Context;

import unnamed.WorkResult;

public abstract class Worker {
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
    public WorkResult doWork() {
        return d();
    }

    /** The same as doWork(), under its short name. */
    public WorkResult d() {
        throw new UnsupportedOperationException(getClass().getName() + " overrides neither doWork() nor d()");
    }
}
