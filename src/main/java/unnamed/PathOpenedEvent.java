package unnamed;

/** Posted when a saved path (file or page) is opened. */
public final class PathOpenedEvent {
    public final String path;
    public final long size;

    public PathOpenedEvent(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
