package unnamed;

/**
 * Ad style for variant "B" of the "ad_style_2" test: the layouts that follow variant A's.
 */
public final class AdStyleB extends AdViewHolderFactory {

    public AdStyleB() {
        super(new AdLayoutConfig(R.style.AdCard, R.style.AdCard, R.style.AdCard, R.layout.ad_article_b_admob_app_install_large_card, R.layout.ad_article_b_admob_content_medium_card, R.layout.ad_article_b_admob_app_install_small_card,
                R.layout.ad_article_b_admob_content_small_card, R.layout.ad_product_card_article_large_b, R.layout.ad_product_card_article_medium_b, R.layout.ad_product_card_article_small_b, R.layout.ad_article_b_native_large_card, R.layout.ad_article_b_native_small_card, R.layout.ad_article_b_mintegral_large_card, R.layout.ad_article_b_mintegral_small_card,
                R.layout.ad_article_b_yandex_app_install_large_card, R.layout.ad_article_b_yandex_content_medium_card, R.layout.ad_article_b_yandex_app_install_small_card, R.layout.ad_article_b_yandex_content_small_card, R.layout.ad_article_b_mytarget_large_card, R.layout.ad_article_b_mytarget_small_card, R.layout.ad_article_b_partner_large_card, R.layout.ad_article_b_partner_small_card,
                R.layout.ad_article_b_sponsored_large_card, R.layout.ad_article_b_sponsored_small_card), false);
    }
}
