package unnamed;

/**
 * Posted when a URL was visited, and whether in the main frame.
 */
public class UrlVisitedEvent {
    public final String url;
    public final boolean isMainFrame;

    public UrlVisitedEvent(String url, boolean isMainFrame) {
        this.url = url;
        this.isMainFrame = isMainFrame;
    }
}
