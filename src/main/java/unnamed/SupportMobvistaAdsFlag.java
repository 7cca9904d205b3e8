/*
 * Declares an ad-provider support flag, constructed with the boolean true.
 */
package unnamed;

public final class SupportMobvistaAdsFlag extends AbstractTitledItem {

    SupportMobvistaAdsFlag() {
        super("SupportMobvistaAds",
                "Ad provider Mobvista",
                "Enables support for Mobvista ads.",
                true);
    }
}
