/*
 * Runnable that, when run, drains the queue of the TaskRunner it was created with through
 * TaskRunner.drainQueue.
 */
package unnamed;

final class ForwardingRunnable implements Runnable {
    final TaskRunner target;

    private ForwardingRunnable(TaskRunner taskRunner) {
        this.target = taskRunner;
    }

    ForwardingRunnable(TaskRunner taskRunner, byte b) {
        this(taskRunner);
    }

    @Override
    public final void run() {
        TaskRunner.drainQueue(this.target);
    }
}
