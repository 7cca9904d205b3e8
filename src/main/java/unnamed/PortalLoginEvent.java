package unnamed;

/**
 * Posted when the network turned out to lead to a captive portal: the page to log in on, and the
 * host of the probe address that the portal caught, so a tab already showing it can be reused.
 */
public class PortalLoginEvent {
    public final String url;
    public final String host;

    public PortalLoginEvent(String url, String host) {
        this.url = url;
        this.host = host;
    }
}
