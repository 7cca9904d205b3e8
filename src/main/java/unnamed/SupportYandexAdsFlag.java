/*
 * Declares an ad-provider support flag, the last of the provider group in FeatureFlags,
 * constructed with true.
 */
package unnamed;

public final class SupportYandexAdsFlag extends AbstractTitledItem {

    SupportYandexAdsFlag() {
        super("SupportYandexAds",
                "Ad provider Yandex",
                "Enables support for Yandex ads.",
                true);
    }
}
