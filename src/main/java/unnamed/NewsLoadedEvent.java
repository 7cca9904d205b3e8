package unnamed;

/** Posted when the news feed has loaded, partly or completely. */
public final class NewsLoadedEvent {
    public final boolean complete;

    public NewsLoadedEvent(boolean complete) {
        this.complete = complete;
    }
}
