package unnamed;

/**
 * Posted when the download confirmation sheet's start animation has finished; started says
 * whether the download was started from it.
 */
public final class DownloadSheetEvent {
    public final boolean started;

    public DownloadSheetEvent(boolean started) {
        this.started = started;
    }
}
