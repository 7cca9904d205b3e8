/*
 * Declares the "SupportInterstitialAds" format flag, constructed with the boolean true.
 */
package unnamed;

public final class SupportInterstitialAdsFlag extends AbstractTitledItem {

    SupportInterstitialAdsFlag() {
        super("SupportInterstitialAds",
                "Ad format interstitial",
                "Enables support for interstitial format ads.",
                true);
    }
}
