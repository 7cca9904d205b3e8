/*
 * Declares the "OnlyHttpsWebHubs" flag, constructed with the boolean true.
 */
package unnamed;

public final class OnlyHttpsWebHubsFlag extends AbstractTitledItem {

    OnlyHttpsWebHubsFlag() {
        super("OnlyHttpsWebHubs",
                "Only HTTPS Web Hubs",
                "Allow only HTTPS web sites to be opened in context of Web Hubs.",
                true);
    }
}
