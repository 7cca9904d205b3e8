/*
 * Configures the large ad card style by handing AdViewHolderFactory an AdLayoutConfig of style and
 * layout resources, followed by true, true and AdSize.BIG.
 */
package unnamed;

public final class LargeAdStyle extends AdViewHolderFactory {

    public LargeAdStyle() {
        // AdLayoutConfig takes its resources by position, so each entry must stay in its place.
        // The layouts run in the same order as in SmallAdStyle, from the admob entries to the
        // sponsored ones, and both styles pass the same first value.
        super(new AdLayoutConfig(
                        2131689951,
                        R.style.AdCard,
                        R.style.AdCard,
                        R.layout.ad_large_admob_app_install_large_card,
                        R.layout.ad_large_admob_content_medium_card,
                        R.layout.ad_large_admob_app_install_small_card,
                        R.layout.ad_large_admob_content_small_card,
                        R.layout.ad_product_card_large,
                        R.layout.ad_product_card_medium,
                        R.layout.ad_product_card_small,
                        R.layout.ad_large_native_large_card,
                        R.layout.ad_large_native_small_card,
                        R.layout.ad_large_mintegral_large_card,
                        R.layout.ad_large_mintegral_small_card,
                        R.layout.ad_large_yandex_app_install_large_card,
                        R.layout.ad_large_yandex_content_medium_card,
                        R.layout.ad_large_yandex_app_install_small_card,
                        R.layout.ad_large_yandex_content_small_card,
                        R.layout.ad_large_mytarget_large_card,
                        R.layout.ad_large_mytarget_small_card,
                        R.layout.ad_large_partner_large_card,
                        R.layout.ad_large_partner_small_card,
                        R.layout.ad_large_sponsored_large_card,
                        R.layout.ad_large_sponsored_small_card),
                true, true, AdSize.BIG);
    }

}
