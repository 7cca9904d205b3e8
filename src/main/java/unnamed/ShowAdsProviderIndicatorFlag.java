/*
 * Declares "ShowAdsProviderIndicator" with the boolean false; FeatureFlags holds it as
 * showAdsProviderIndicator.
 */
package unnamed;

public final class ShowAdsProviderIndicatorFlag extends AbstractTitledItem {

    ShowAdsProviderIndicatorFlag() {
        super("ShowAdsProviderIndicator",
                "Show ads provider indicator",
                "Enable showing provider info (ad pid, ad network, format and such) for ad cards (non-fullscreen format ads only).",
                false);
    }
}
