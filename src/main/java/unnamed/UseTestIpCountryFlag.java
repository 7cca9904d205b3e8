/*
 * Declares the "UseTestIpCountry" flag, constructed with the boolean false.
 */
package unnamed;

public final class UseTestIpCountryFlag extends AbstractTitledItem {

    UseTestIpCountryFlag() {
        super("UseTestIpCountry",
                "Use test IpCountry",
                "Use the Country user selected for NewsFeed to test.",
                false);
    }
}
