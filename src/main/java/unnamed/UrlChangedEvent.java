package unnamed;

/**
 * Posted when a tab's URL changes.
 */
public class UrlChangedEvent extends TabEvent {
    public final String url;

    public UrlChangedEvent(Tab tab, String url) {
        super(tab);
        this.url = url;
    }
}
