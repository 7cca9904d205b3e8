/*
 * Ad card style for experiment variant A: hands AdViewHolderFactory a layout configuration built
 * from the "_a" card layouts.
 */
package unnamed;

public final class AdStyleA extends AdViewHolderFactory {

    public AdStyleA() {
        // Arguments are positional: three card styles, here all R.style.AdCard, then 21 layouts in
        // large, medium and small groups, then false; AdStyleDefault passes the same order, so a
        // new layout must go into the same slot in both.
        super(new AdLayoutConfig(R.style.AdCard, R.style.AdCard, R.style.AdCard, R.layout.ad_article_a_admob_app_install_large_card, R.layout.ad_article_a_admob_content_medium_card, R.layout.ad_article_a_admob_app_install_small_card,
                R.layout.ad_article_a_admob_content_small_card, R.layout.ad_product_card_article_large_a, R.layout.ad_product_card_article_medium_a, R.layout.ad_product_card_article_small_a, R.layout.ad_article_a_native_large_card, R.layout.ad_article_a_native_small_card, R.layout.ad_article_a_mintegral_large_card, R.layout.ad_article_a_mintegral_small_card,
                R.layout.ad_article_a_yandex_app_install_large_card, R.layout.ad_article_a_yandex_content_medium_card, R.layout.ad_article_a_yandex_app_install_small_card, R.layout.ad_article_a_yandex_content_small_card, R.layout.ad_article_a_mytarget_large_card, R.layout.ad_article_a_mytarget_small_card, R.layout.ad_article_a_partner_large_card, R.layout.ad_article_a_partner_small_card,
                R.layout.ad_article_a_sponsored_large_card, R.layout.ad_article_a_sponsored_small_card), false);
    }
}
