/*
 * Declares one of the ad-provider support flags, constructed with the boolean true like every
 * Support flag here.
 */
package unnamed;

public final class SupportAdMobAdsFlag extends AbstractTitledItem {

    SupportAdMobAdsFlag() {
        super("SupportAdMobAds",
                "Ad provider AdMob",
                "Enables support for AdMob ads.",
                true);
    }
}
