package unnamed;

/**
 * An event that represents a download request: posted when a download is added to the list.
 * needsConfirmation asks for the confirmation sheet in the tab of webContents (the page the
 * download came from); visible says whether the download shows in the downloads list.
 */
public class DownloadRequestTask extends DownloadEvent {
    public final boolean needsConfirmation;
    public final boolean visible;
    public final TabContentView webContents;

    public DownloadRequestTask(Download task, boolean needsConfirmation, boolean visible, TabContentView webContents) {
        // The true flag is passed to DownloadEvent unchanged.
        super(task, true);
        this.needsConfirmation = needsConfirmation;
        this.visible = visible;
        this.webContents = webContents;
    }
}
