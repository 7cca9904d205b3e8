package unnamed;

/**
 * Posted when a media file is opened: its name or URL (message), and whether the opening only
 * notified about the file.
 */
public final class MediaOpenedEvent {
    public final String message;
    public final boolean notify;

    public MediaOpenedEvent(String message, boolean notify) {
        this.message = message;
        this.notify = notify;
    }
}
