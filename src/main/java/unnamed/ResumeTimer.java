package unnamed;

import android.os.SystemClock;

/**
 * Runs a task once an interval has passed since it was started. The browser fragment posts the
 * task again (for the time left) when it resumes, since a pause can drop it.
 */
public final class ResumeTimer {
    /** How long after the start the task runs, in ms. */
    public static final long INTERVAL = 5000L;
    /** When the timer was started (elapsed realtime), 0 while it is not running. */
    public long startTime;
    public Runnable task;

    /** Starts the timer for the task (a running one is replaced). */
    public final void start(final Runnable action) {
        stop();
        startTime = SystemClock.elapsedRealtime();
        task = new Runnable() {
            @Override
            public void run() {
                startTime = 0L;
                action.run();
            }
        };
        UiThreads.postDelayed(task, INTERVAL);
    }

    public final void stop() {
        if (task != null) {
            UiThreads.cancel(task);
        }
        startTime = 0L;
    }
}
