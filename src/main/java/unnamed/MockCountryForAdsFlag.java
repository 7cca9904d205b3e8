/*
 * Declares the "MockCountryForAds" flag with the boolean false, one of the entries registered in
 * FeatureFlags.
 */
package unnamed;

public final class MockCountryForAdsFlag extends AbstractTitledItem {

    MockCountryForAdsFlag() {
        super("MockCountryForAds",
                "Makes country parameter for ads configurable",
                "Shown in same window as other advanced ads settings",
                false);
    }
}
