/*
 * Merges repeated schedule calls into one posted run of perform; runNow cancels any pending run
 * and performs at once.
 */
package unnamed;

public abstract class DelayedAction {
    private final Runnable task = new Runnable() {
        @Override
        public final void run() {
            if (scheduled) {
                // The flag is cleared before perform, so perform may schedule again.
                scheduled = false;
                perform();
            }
        }
    };
    boolean scheduled;

    public abstract void perform();

    public final void runNow() {
        cancel();
        perform();
    }

    public final void schedule() {
        if (!scheduled) {
            scheduled = true;
            UiThreads.post(task);
        }
    }

    public final void cancel() {
        if (scheduled) {
            scheduled = false;
            UiThreads.cancel(task);
        }
    }
}
