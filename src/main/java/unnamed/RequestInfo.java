package unnamed;

/**
 * A load that a tab was asked for and has not run yet: the url, its referrer and where it came
 * from; handled is set once the tab has run it.
 */
public final class RequestInfo {
    public final String url;
    public final String referrer;
    public final OpenSource source;
    public boolean handled;

    public RequestInfo(String url, String referrer, OpenSource source) {
        this.url = url;
        this.referrer = referrer;
        this.source = source;
    }
}
