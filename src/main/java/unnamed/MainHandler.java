package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds back tasks until its owner has loaded: tasks posted before runPending() wait in order
 * and run when it is called; tasks posted afterwards run at once. Owners use it on the UI
 * thread only.
 */
public final class MainHandler {
    /**
     * The waiting tasks; null once runPending() has run them.
     */
    public static final class TaskQueue {
        public List<Runnable> tasks = new ArrayList<>();
    }

    public final TaskQueue queue = new TaskQueue();

    public void post(Runnable task) {
        if (queue.tasks != null) {
            queue.tasks.add(task);
        } else {
            task.run();
        }
    }

    /**
     * Runs the waiting tasks in the order they were posted; later posts run at once.
     */
    public void runPending() {
        List<Runnable> pending = queue.tasks;
        queue.tasks = null;
        if (pending != null) {
            for (Runnable task : pending) {
                task.run();
            }
        }
    }

    /**
     * A runnable that posts the callback here when it runs.
     */
    public Runnable wrap(final Runnable callback) {
        return new Runnable() {
            @Override
            public void run() {
                post(callback);
            }
        };
    }
}
