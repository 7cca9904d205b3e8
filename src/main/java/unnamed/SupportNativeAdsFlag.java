/*
 * Declares the "SupportNativeAds" format flag with the boolean true.
 */
package unnamed;

public final class SupportNativeAdsFlag extends AbstractTitledItem {

    SupportNativeAdsFlag() {
        super("SupportNativeAds",
                "Ad format native",
                "Enables support for native format ads.",
                true);
    }
}
