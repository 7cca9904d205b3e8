/*
 * Declares "SupportNativeAppInstallAds", a native sub-format flag, constructed with the boolean
 * true and listed right after the general native flag.
 */
package unnamed;

public final class SupportNativeAppInstallAdsFlag extends AbstractTitledItem {

    SupportNativeAppInstallAdsFlag() {
        super("SupportNativeAppInstallAds",
                "Ad format native - AppInstall",
                "Enables support for native format AppInstall ads. Only applicable for admob and yandex ads for now.",
                true);
    }
}
