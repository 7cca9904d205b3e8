/*
 * Declares the "SupportRewardedVideoAds" format flag, constructed with the boolean true.
 */
package unnamed;

public final class SupportRewardedVideoAdsFlag extends AbstractTitledItem {

    SupportRewardedVideoAdsFlag() {
        super("SupportRewardedVideoAds",
                "Ad format rewarded_video",
                "Enables support for rewarded_video format ads.",
                true);
    }
}
