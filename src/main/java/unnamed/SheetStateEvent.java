package unnamed;

/**
 * Posted when the download confirmation sheet closes: how it ended and what the user chose (the
 * Boolean choices are null when the user was never asked).
 */
public final class SheetStateEvent {
    public final Tier outcome;
    public final MediaCategory category;
    public final Boolean autoStart;
    public final Boolean showInFolder;
    public final Boolean started;
    public final Boolean finished;
    /** Status of the request that led to the download, or null. */
    public final DownloadRequestStatus status;
    /** The download came from another app. */
    public final boolean external;

    public SheetStateEvent(Tier outcome, MediaCategory category, Boolean autoStart, Boolean showInFolder,
                           Boolean started, Boolean finished, DownloadRequestStatus status, boolean external) {
        this.outcome = outcome;
        this.category = category;
        this.autoStart = autoStart;
        this.showInFolder = showInFolder;
        this.started = started;
        this.finished = finished;
        this.status = status;
        this.external = external;
    }
}
