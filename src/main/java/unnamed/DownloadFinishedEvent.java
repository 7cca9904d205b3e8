package unnamed;

/**
 * Posted when a download ends. DownloadQueue reacts to it to free the task's slot and refill.
 */
public class DownloadFinishedEvent extends DownloadEvent {
    public final TaskState status;
    public final boolean userInitiated;
    public final long timestamp;
    /** From when the download was made until this end. */
    public final long duration;
    /** How long it waited before it first ran, -1 when it never ran. */
    public final long waitTime;

    public DownloadFinishedEvent(Download task, TaskState status, boolean userInitiated, long timestamp) {
        super(task);
        this.status = status;
        this.userInitiated = userInitiated;
        this.timestamp = timestamp;
        this.duration = timestamp - task.getStartTime();
        this.waitTime = task.getWaitTime();
    }
}
