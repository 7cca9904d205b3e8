/*
 * Executor service that runs tasks one at a time, in submission order, on top of another executor.
 * Each task is queued wrapped in a SerialRunnable, and only the active one is handed to the
 * underlying executor. When a task finishes, its wrapper calls scheduleNext to hand on the next
 * one. Shutdown and termination calls go straight to the underlying executor.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

final class SerialExecutor extends AbstractExecutorService {
    private final ArrayDeque<Runnable> tasks;
    private final ExecutorService executor;
    private Runnable active;

    SerialExecutor(ExecutorService executor) {
        super();
        tasks = new ArrayDeque<>();
        this.executor = executor;
    }

    synchronized void scheduleNext() {
        // Takes the head of the queue as the active task. An empty queue leaves active null, so
        // the next execute starts the chain again.
        if ((active = this.tasks.poll()) != null) {
            executor.execute(active);
        }
    }

    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return executor.awaitTermination(timeout, unit);
    }

    public synchronized void execute(Runnable command) {
        tasks.offer(new SerialRunnable(this, command));
        // Starts a task only when none is active; otherwise the running task's wrapper will hand
        // this one on when it finishes.
        if (active == null) {
            scheduleNext();
        }
    }

    public boolean isShutdown() {
        return executor.isShutdown();
    }

    public boolean isTerminated() {
        return executor.isTerminated();
    }

    public void shutdown() {
        executor.shutdown();
    }

    public List<Runnable> shutdownNow() {
        return executor.shutdownNow();
    }
}
