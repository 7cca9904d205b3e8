/*
 * Runs layout AsyncTasks on a single background thread whose queue puts new tasks at the head, so
 * the newest request runs first. The pool keeps no core thread and lets the worker end after 60
 * idle seconds. TextLayoutBase lays out inline when executeTask returns false.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class LayoutExecutor {

    private static final Executor executor;
    private static final LayoutExecutor INSTANCE = new LayoutExecutor();

    static {
        // Wrapping the pool keeps callers from reconfiguring it.
        executor = Executors.unconfigurableExecutorService(
                new ThreadPoolExecutor(
                        0,
                        1,
                        60, TimeUnit.SECONDS,
                        new PrependQueue(),
                        AppContext.createPriorityThreadFactory("LayoutExecutor")));
    }

    private LayoutExecutor() {
    }

    public static LayoutExecutor getInstance() {
        return INSTANCE;
    }

    public static <Params, Progress, Result> boolean executeTask(AsyncTask<Params,
            Progress, Result> task, Params... args) {
        return AsyncTaskHelper.executeOnExecutorSafely(executor, task, args);
    }
}
