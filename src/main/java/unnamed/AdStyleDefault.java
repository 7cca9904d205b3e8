/*
 * Fallback ad card style, chosen when no experiment variant matches; it fills AdViewHolderFactory
 * with the unsuffixed card layouts.
 */
package unnamed;

final class AdStyleDefault extends AdViewHolderFactory {

    AdStyleDefault() {
        // Must keep AdLayoutConfig's argument order exactly as AdStyleA does: three styles, 21
        // layouts and the trailing false; swapping two layout ids compiles but shows the wrong
        // card.
        super(new AdLayoutConfig(R.style.AdCard, R.style.AdCard, R.style.AdCard, R.layout.ad_article_admob_app_install_large_card, R.layout.ad_article_admob_content_medium_card, R.layout.ad_article_admob_app_install_small_card,
                R.layout.ad_article_admob_content_small_card, R.layout.ad_product_card_article_large, R.layout.ad_product_card_article_medium, R.layout.ad_product_card_article_small, R.layout.ad_article_native_large_card, R.layout.ad_article_native_small_card, R.layout.ad_article_mintegral_large_card, R.layout.ad_article_mintegral_small_card,
                R.layout.ad_article_yandex_app_install_large_card, R.layout.ad_article_yandex_content_medium_card, R.layout.ad_article_yandex_app_install_small_card, R.layout.ad_article_yandex_content_small_card, R.layout.ad_article_mytarget_large_card, R.layout.ad_article_mytarget_small_card, R.layout.ad_article_partner_large_card, R.layout.ad_article_partner_small_card,
                R.layout.ad_article_sponsored_large_card, R.layout.ad_article_sponsored_small_card), false);
    }
}
