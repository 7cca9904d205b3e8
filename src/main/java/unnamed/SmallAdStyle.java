/*
 * Configures the small ad card style with AdSize.SMALL through the same AdViewHolderFactory path
 * as LargeAdStyle.
 */
package unnamed;

public final class SmallAdStyle extends AdViewHolderFactory {

    public SmallAdStyle() {
        // The public constructor always uses AdSize.SMALL; the private one takes the size as a
        // parameter.
        this(AdSize.SMALL);
    }

    private SmallAdStyle(AdSize style) {
        // Most positions that hold large or medium layouts in LargeAdStyle get 0 here. The medium
        // and small product positions both use the compact layout, and the partner small position
        // reuses ad_large_partner_small_card. The second flag is false where LargeAdStyle passes
        // true.
        super(new AdLayoutConfig(
                        2131689951,
                        2131689773,
                        2131689773,
                        0,
                        0,
                        R.layout.ad_small_admob_app_install_small_card,
                        R.layout.ad_small_admob_content_small_card,
                        0,
                        R.layout.ad_product_card_compact,
                        R.layout.ad_product_card_compact,
                        0,
                        R.layout.ad_small_native_small_card,
                        0,
                        R.layout.ad_small_mintegral_small_card,
                        0,
                        0,
                        R.layout.ad_small_yandex_app_install_small_card,
                        R.layout.ad_small_yandex_content_small_card,
                        0,
                        R.layout.ad_small_mytarget_small_card,
                        0,
                        R.layout.ad_large_partner_small_card,
                        0,
                        R.layout.ad_small_sponsored_small_card),
                true, false, style);
    }

}
