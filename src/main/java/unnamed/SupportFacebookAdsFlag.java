/*
 * Declares an ad-provider support flag, constructed with true; its name string is the key findFlag
 * compares against.
 */
package unnamed;

public final class SupportFacebookAdsFlag extends AbstractTitledItem {

    SupportFacebookAdsFlag() {
        super("SupportFacebookAds",
                "Ad provider Facebook",
                "Enables support for Facebook ads.",
                true);
    }
}
