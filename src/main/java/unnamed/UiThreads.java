package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * Allows for scheduling tasks on UI thread.
 */
public final class UiThreads {

    /**
     * Bound to the main looper when the class loads, so posted tasks always run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init() {
        // nothing to do
    }

    public static boolean post(Runnable task) {
        return mainHandler.post(task);
    }

    public static void cancel(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Runs task on main thread.
     * Waits until task is finished.
     * @return Result of task.
     * @param <T> Type of result.
     * @throws InterruptedException When the waiting thread is interrupted
     */
    public static <T> T runOnMainAndWait(ResultRunnable<T> task) throws InterruptedException {
        awaitOnMain(task);
        return task.result;
    }

    /**
     * On the main thread the task runs at once.
     */
    public static void runOnMainSync(final Runnable task) {
        try {
            // An interrupt ends the wait early and is swallowed, so the task may not have run yet.
            awaitOnMain(task);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Runs the task on the main thread and waits until it has run; an interrupt ends the wait.
     */
    private static void awaitOnMain(final Runnable task) throws InterruptedException {
        // On the main thread the task runs at once; waiting there for it would never end.
        if (isMainThread()) {
            task.run();
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        Runnable countdownWrapper = () -> {
            try {
                task.run();
            } finally {
                latch.countDown();
            }
        };

        mainHandler.post(countdownWrapper);
        latch.await();
    }

    public static void dispose() {
        // nothing to do
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Throws unless called on the UI thread. */
    public static void checkThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Not on the UI thread");
        }
    }

}
