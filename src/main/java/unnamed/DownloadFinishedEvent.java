package unnamed;

/**
 * Posted when a download ends. DownloadQueue reacts to it to free the task's slot and refill.
 */
public class DownloadFinishedEvent extends DownloadEvent {
    public final TaskState status;
    public final boolean userInitiated;
    public final long timestamp;

    public DownloadFinishedEvent(Download task, TaskState status, boolean userInitiated, long timestamp) {
        super(task);
        this.status = status;
        this.userInitiated = userInitiated;
        this.timestamp = timestamp;
    }
}
