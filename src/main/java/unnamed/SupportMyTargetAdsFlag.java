/*
 * Declares an ad-provider support flag, constructed with true and listed by FeatureFlags.
 */
package unnamed;

public final class SupportMyTargetAdsFlag extends AbstractTitledItem {

    SupportMyTargetAdsFlag() {
        super("SupportMyTargetAds",
                "Ad provider MyTarget",
                "Enables support for MyTarget ads.",
                true);
    }
}
