/*
 * Declares the "SupportGbOnlineAds" flag, constructed with true; FeatureFlags lists it beside the
 * other provider flags.
 */
package unnamed;

public final class SupportGbOnlineAdsFlag extends AbstractTitledItem {

    SupportGbOnlineAdsFlag() {
        super("SupportGbOnlineAds",
                "Ad provider Online Gb ads (Gb ads sdk)",
                "Enables support for online ads from server to server integration.",
                true);
    }
}
