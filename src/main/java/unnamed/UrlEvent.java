/*
 * Tab event that also carries a URL string.
 */
package unnamed;

public class UrlEvent extends TabEvent {
    public final String url;

    public UrlEvent(Tab tab, String url) {
        super(tab);
        this.url = url;
    }
}
