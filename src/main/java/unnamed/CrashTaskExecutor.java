package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * Runs a crash handling task on a thread of its own, so a crash on a thread with little stack
 * left can still be written out, and waits for its result.
 */
public final class CrashTaskExecutor {
    private static final long TIMEOUT_SECONDS = 30;
    private static final long STACK_SIZE = 1024 * 1024;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Boolean run(Callable task) throws Exception {
        FutureTask<Object> future = new FutureTask<Object>(task);
        Thread thread = new Thread(null, future, "CrashTask", STACK_SIZE);
        thread.setDaemon(true);
        thread.start();
        try {
            return (Boolean) future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }
}
