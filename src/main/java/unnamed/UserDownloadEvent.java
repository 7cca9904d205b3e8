/*
 * A download event built with DownloadEvent's extra flag always set to true.
 */
package unnamed;

public class UserDownloadEvent extends DownloadEvent {
    public UserDownloadEvent(Download task) {
        super(task, true);
    }
}
