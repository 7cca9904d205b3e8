package unnamed;

/** Posted when a saved path (file or page) is closed. */
public final class PathClosedEvent {
    public final String path;
    public final long size;
    public final String title;

    public PathClosedEvent(String path, long size, String title) {
        this.path = path;
        this.size = size;
        this.title = title;
    }
}
