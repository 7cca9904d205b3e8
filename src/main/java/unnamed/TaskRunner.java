package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one after another, in order, on a looper's thread: each task queued posts a
 * ForwardingRunnable, which drains the queue.
 */
public final class TaskRunner implements Executor {
    private final Handler handler;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Runnable drainer = new ForwardingRunnable(this, (byte) 0);

    public TaskRunner(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
        }
        handler.post(drainer);
    }

    static void drainQueue(TaskRunner runner) {
        Runnable task;
        while (true) {
            synchronized (runner.queue) {
                task = runner.queue.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }
}
