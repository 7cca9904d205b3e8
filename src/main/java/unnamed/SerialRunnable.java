/*
 * Wrapper that SerialExecutor queues for each task. It runs the task and then, in a finally block,
 * starts the next queued one, so a task that throws does not stall the queue.
 */
package unnamed;

final class SerialRunnable implements Runnable
{
    private final SerialExecutor serialExecutor;
    private final Runnable wrapped;

    SerialRunnable(SerialExecutor executor, Runnable runnable)
    {
        this.serialExecutor = executor;
        this.wrapped = runnable;
    }

    public final void run()
    {
        SerialExecutor executor = this.serialExecutor;
        Runnable runnable = this.wrapped;
        try
        {
            runnable.run();
        }
        finally
        {
            executor.scheduleNext();
        }
    }
}
