/*
 * Declares "SupportNativeContentAds", the other native sub-format flag, constructed with the
 * boolean true.
 */
package unnamed;

public final class SupportNativeContentAdsFlag extends AbstractTitledItem {

    SupportNativeContentAdsFlag() {
        super("SupportNativeContentAds",
                "Ad format native - Content",
                "Enables support for native format Content ads. Only applicable for admob and yandex ads for now.",
                true);
    }
}
