package unnamed;

/**
 * Posted when something about a download changed; mode DownloadChangeMode.first means its size on disk changed.
 */
public final class DownloadChangedEvent extends DownloadEvent {
    public final int mode;

    public DownloadChangedEvent(Download download, int mode) {
        super(download);
        this.mode = mode;
    }
}
