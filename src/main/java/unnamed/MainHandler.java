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
     * The waiting tasks: those posted before runPending() and those wrapped that have not run yet.
     */
    public static final class TaskQueue {
        public List<Runnable> tasks = new ArrayList<>();
    }

    public final TaskQueue queue = new TaskQueue();
    private boolean loaded;

    public void post(Runnable task) {
        if (!loaded) {
            queue.tasks.add(task);
        } else {
            task.run();
        }
    }

    /**
     * Runs the waiting tasks in the order they were posted; later posts run at once.
     */
    public void runPending() {
        loaded = true;
        List<Runnable> pending = new ArrayList<>(queue.tasks);
        queue.tasks.clear();
        for (Runnable task : pending) {
            task.run();
        }
    }

    /**
     * Queues the callback to run on the UI thread once the owner has loaded (at its next turn if
     * it has) and returns it, the handle by which a caller can take it out of the waiting tasks
     * again (BookmarkStore.postTask) as long as it has not run.
     */
    public Runnable wrap(final Runnable callback) {
        queue.tasks.add(callback);
        if (loaded) {
            UiThreads.post(() -> {
                if (queue.tasks.remove(callback)) {
                    callback.run();
                }
            });
        }
        return callback;
    }
}
