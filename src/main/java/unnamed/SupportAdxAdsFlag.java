/*
 * Declares an ad-provider support flag, passing its name string and the boolean true.
 */
package unnamed;

public final class SupportAdxAdsFlag extends AbstractTitledItem {

    SupportAdxAdsFlag() {
        super("SupportAdxAds",
                "Ad provider Adx",
                "Enables support for Adx ads.",
                true);
    }
}
