package unnamed;

/**
 * Ad style for variant "C" of the "ad_style_2" test: the layouts that follow variant A's.
 */
public final class AdStyleC extends AdViewHolderFactory {

    public AdStyleC() {
        super(new AdLayoutConfig(R.style.AdCard, R.style.AdCard, R.style.AdCard, R.layout.ad_article_c_admob_app_install_large_card, R.layout.ad_article_c_admob_content_medium_card, R.layout.ad_article_c_admob_app_install_small_card,
                R.layout.ad_article_c_admob_content_small_card, R.layout.ad_product_card_article_large_c, R.layout.ad_product_card_article_medium_c, R.layout.ad_product_card_article_small_c, R.layout.ad_article_c_native_large_card, R.layout.ad_article_c_native_small_card, R.layout.ad_article_c_mintegral_large_card, R.layout.ad_article_c_mintegral_small_card,
                R.layout.ad_article_c_yandex_app_install_large_card, R.layout.ad_article_c_yandex_content_medium_card, R.layout.ad_article_c_yandex_app_install_small_card, R.layout.ad_article_c_yandex_content_small_card, R.layout.ad_article_c_mytarget_large_card, R.layout.ad_article_c_mytarget_small_card, R.layout.ad_article_c_partner_large_card, R.layout.ad_article_c_partner_small_card,
                R.layout.ad_article_c_sponsored_large_card, R.layout.ad_article_c_sponsored_small_card), false);
    }
}
