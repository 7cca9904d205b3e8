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
     * Queues the callback to run on the UI thread once the owner has loaded (at its next turn if
     * it has) and returns it, the handle by which a caller can take it out of the waiting tasks
     * again (BookmarkStore.postTask).
     */
    public Runnable wrap(final Runnable callback) {
        if (queue.tasks != null) {
            queue.tasks.add(callback);
        } else {
            UiThreads.post(callback);
        }
        return callback;
    }
}
