package unnamed;

/** Posted when a downloads view is opened, telling which one. */
public final class DownloadsViewEvent {
    public final Kind kind;

    public DownloadsViewEvent(Kind kind) {
        this.kind = kind;
    }

    public enum Kind { DOWNLOAD_ACTIVITY, DOWNLOAD_NOTIFICATIONS }
}
