/*
 * Runs AsyncTasks on an executor without letting a RejectedExecutionException escape. Before each
 * submit, wrapRejectionHandler replaces a ThreadPoolExecutor's rejection handler with a
 * ReentrantRejectionHandler that purges and retries, and records the executor so it is wrapped
 * only once. If the task is still rejected, the execute methods return false instead of throwing,
 * and only the first three such failures in the process are passed to CrashReporter.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class AsyncTaskHelper
{
    private static final String logTag;
    private static final Set<Executor> wrappedExecutors;
    private static int warningCount;
    
    static {
        logTag = AsyncTaskHelper.class.getSimpleName();
        // Weak keys let an executor drop out of the set once nothing else refers to it, so the set
        // does not keep it alive.
        wrappedExecutors = Collections.newSetFromMap(new WeakHashMap<Executor, Boolean>());
        AsyncTaskHelper.warningCount = 0;
    }
    
    public static void installRejectionHandler() {
        wrapRejectionHandler(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    private static void wrapRejectionHandler(final Executor executor) {
        // Executors that are not ThreadPoolExecutors, and pools that are already shut down, are
        // neither wrapped nor recorded, so every later call checks them again.
        if (!AsyncTaskHelper.wrappedExecutors.contains(executor) && executor instanceof ThreadPoolExecutor) {
            final ThreadPoolExecutor tpe = (ThreadPoolExecutor)executor;
            if (!tpe.isShutdown()) {
                final RejectedExecutionHandler oldHandler = tpe.getRejectedExecutionHandler();
                tpe.setRejectedExecutionHandler(new ReentrantRejectionHandler(oldHandler));
                AsyncTaskHelper.wrappedExecutors.add(executor);
            }
        }
    }
    
    @SafeVarargs
    public static <Params, Progress, Result> boolean executeSafely(final AsyncTask<Params, Progress, Result> task, final Params... params) {
        return executeOnExecutorSafely(AsyncTask.THREAD_POOL_EXECUTOR, task, params);
    }
    
    @SafeVarargs
    public static <Params, Progress, Result> boolean executeOnExecutorSafely(final Executor exec, final AsyncTask<Params, Progress, Result> task, final Params... params) {
        wrapRejectionHandler(exec);
        final boolean success = false;
        try {
            task.executeOnExecutor(exec, params);
            return true;
        }
        catch (RejectedExecutionException e) {
            if (AsyncTaskHelper.warningCount < 3) {
                ++AsyncTaskHelper.warningCount;
                CrashReporter.report(e);
            }
            return success;
        }
    }
}
