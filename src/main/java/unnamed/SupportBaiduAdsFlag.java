/*
 * Declares an ad-provider support flag, constructed with true and registered among the provider
 * flags.
 */
package unnamed;

public final class SupportBaiduAdsFlag extends AbstractTitledItem {

    SupportBaiduAdsFlag() {
        super("SupportBaiduAds",
                "Ad provider Baidu",
                "Enables support for Baidu ads.",
                true);
    }
}
