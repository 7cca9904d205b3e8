package unnamed;

/**
 * An event that represents a download request.
 */
public class DownloadRequestTask extends DownloadEvent {
    public final boolean overwrite;
    public final boolean wifiOnly;
    public final Event4 bundle;

    public DownloadRequestTask(Download task, boolean overwrite, boolean wifiOnly, Event4 bundle) {
        // The true flag is passed to DownloadEvent unchanged.
        super(task, true);
        this.overwrite = overwrite;
        this.wifiOnly = wifiOnly;
        this.bundle = bundle;
    }
}
