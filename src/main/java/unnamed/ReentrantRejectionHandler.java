/*
 * Wraps another RejectedExecutionHandler, which AsyncTaskHelper installs in place of the pool's
 * existing one. Rejections on a shut-down pool, or while this thread is already retrying, go
 * straight to that handler.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

final class ReentrantRejectionHandler implements RejectedExecutionHandler
{
    private final RejectedExecutionHandler delegate;
    private final ThreadLocal<Boolean> retrying;
    
    ReentrantRejectionHandler(final RejectedExecutionHandler delegate) {
        // The flag is per thread, so retries on different threads do not interfere; the initial
        // FALSE keeps get() from unboxing null.
        this.retrying = new ThreadLocal<Boolean>() {
            @Override
            protected final Boolean initialValue() {
                return Boolean.FALSE;
            }
        };
        this.delegate = delegate;
    }
    
    @Override
    public final void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor) {
        // Retry once after purging cancelled tasks; a rejection during that retry goes to the original handler
        if (!executor.isShutdown() && !this.retrying.get()) {
            executor.purge();
            this.retrying.set(true);
            try {
                executor.execute(r);
            }
            finally {
                // Cleared in finally, so an exception from the retry does not leave this thread
                // marked as retrying.
                this.retrying.set(false);
            }
        }
        else {
            this.delegate.rejectedExecution(r, executor);
        }
    }
}
