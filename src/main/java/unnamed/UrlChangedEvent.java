package unnamed;

/**
 * Posted when a tab's URL changes: the UrlEvent that the URL subscribers wait for.
 */
public class UrlChangedEvent extends UrlEvent {
    public UrlChangedEvent(Tab tab, String url) {
        super(tab, url);
    }
}
