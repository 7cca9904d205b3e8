package unnamed;

/**
 * Asks the browser to open a URL, with the referrer and where the request came from.
 */
public class OpenUrlEvent {
    public final String url;
    public final String referrer;
    public final OpenSource origin;

    public OpenUrlEvent(String url, String referrer, OpenSource origin) {
        this.url = url;
        this.referrer = referrer;
        this.origin = origin;
    }
}
