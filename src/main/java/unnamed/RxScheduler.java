package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs tasks on some thread or pool.
 */
public abstract class RxScheduler {
    /**
     * Runs the task later; disposing the result before it starts drops it.
     */
    public abstract RxDisposable scheduleDirect(Runnable task);

    /** A scheduler that runs its tasks on the given executor. */
    public static RxScheduler from(final Executor executor) {
        return new RxScheduler() {
            @Override
            public RxDisposable scheduleDirect(Runnable task) {
                DisposableTask disposable = new DisposableTask(task);
                executor.execute(disposable);
                return disposable;
            }
        };
    }

    /** A task that does nothing once disposed. */
    static final class DisposableTask implements Runnable, RxDisposable {
        private final Runnable task;
        private volatile boolean disposed;

        DisposableTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            if (!disposed) {
                task.run();
            }
        }

        @Override
        public void dispose() {
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
