package unnamed;

/**
 * The main-thread helpers under the name that some callers use; each call goes to UiThreads.
 */
public final class ThreadUtils2 {
    private ThreadUtils2() {
    }

    /** Marks a point that must run on the main thread (UiThreads.init). */
    public static void init() {
        UiThreads.init();
    }

    /** Marks the end of such a part (UiThreads.dispose). */
    public static void dispose() {
        UiThreads.dispose();
    }

    public static boolean isMainThread() {
        return UiThreads.isMainThread();
    }

    public static boolean post(Runnable task) {
        return UiThreads.post(task);
    }

    public static boolean postDelayed(Runnable task, long delayMillis) {
        return UiThreads.postDelayed(task, delayMillis);
    }

    public static void cancel(Runnable task) {
        UiThreads.cancel(task);
    }
}
