/*
 * Declares the "UseAdsV2" flag, constructed with the boolean true.
 */
package unnamed;

public final class UseAdsV2Flag extends AbstractTitledItem {

    UseAdsV2Flag() {
        super("UseAdsV2",
                "Use Ads 2.0",
                "Switches ads implementation to new version.",
                true);
    }
}
