/*
 * A queue event: true when a task starts or waits, false when it leaves.
 */
package unnamed;

public class TaskStartedEvent extends DownloadEvent {
    public final boolean started;

    public TaskStartedEvent(Download task, boolean started) {
        super(task);
        this.started = started;
    }
}
