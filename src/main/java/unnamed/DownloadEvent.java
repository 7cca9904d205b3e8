/*
 * Base for events about one download, carrying the download and whether the user caused the event.
 */
package unnamed;

public abstract class DownloadEvent {

    public final Download download;
    public final boolean fromUser;

    public DownloadEvent(Download download) {
        // Events built without the flag count as not from the user.
        this(download, false);
    }

    public DownloadEvent(Download download, boolean fromUser) {
        this.download = download;
        this.fromUser = fromUser;
    }

}
