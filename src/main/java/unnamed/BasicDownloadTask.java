/*
 * A download event that only wraps a download, using DownloadEvent's one-argument constructor.
 */
package unnamed;

public class BasicDownloadTask extends DownloadEvent {
    public BasicDownloadTask(Download task) {
        super(task);
    }
}
