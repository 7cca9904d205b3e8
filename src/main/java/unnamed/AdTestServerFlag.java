/*
 * Declares the "AdTestServer" flag, passing two descriptive texts and the boolean false to
 * AbstractTitledItem.
 */
package unnamed;

public final class AdTestServerFlag extends AbstractTitledItem {
    AdTestServerFlag() {
        super("AdTestServer",
                "Use ad test server",
                "Testing server is connected for testing configs and/or impression/click report.",
                false);
    }
}
