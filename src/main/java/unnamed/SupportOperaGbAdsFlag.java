/*
 * Declares an ad-provider support flag, constructed with the boolean true.
 */
package unnamed;

public final class SupportOperaGbAdsFlag extends AbstractTitledItem {

    SupportOperaGbAdsFlag() {
        super("SupportOperaGbAds",
                "Ad provider AcmeAds",
                "Enables support for AcmeAds ads.",
                true);
    }
}
