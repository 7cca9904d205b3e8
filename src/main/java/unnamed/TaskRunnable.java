package unnamed;

/**
 * This class is a runnable that has bindings to the task it currently serves.
 */
final class TaskRunnable implements Runnable {
    final Download task;
    boolean pending;
    private final DownloadRemovedEvent listener;

    /**
     * The removal event is built once and reused on every run.
     */
    private TaskRunnable(Download task) {
        this.task = task;
        listener = new DownloadRemovedEvent(this.task);
    }

    TaskRunnable(Download task, byte unused) {
        this(task);
    }

    /**
     * Hands the bound event to the task and clears the pending flag.
     */
    @Override
    public final void run() {
        task.dispatchEvent(listener);
        pending = false;
    }
}
