/*
 * Declares "SupportSmallBannerAds", second in the FeatureFlags list, constructed with the boolean
 * true.
 */
package unnamed;

public final class SupportSmallBannerAdsFlag extends AbstractTitledItem {

    SupportSmallBannerAdsFlag() {
        super("SupportSmallBannerAds",
                "Ad format banner/small",
                "Enables support for banner/small format ads.",
                true);
    }
}
