/*
 * Declares "SupportMediumBannerAds", the first flag added to the FeatureFlags list, constructed
 * with true.
 */
package unnamed;

public final class SupportMediumBannerAdsFlag extends AbstractTitledItem {

    SupportMediumBannerAdsFlag() {
        super("SupportMediumBannerAds",
                "Ad format banner/medium",
                "Enables support for banner/medium format ads.",
                true);
    }
}
