package unnamed;

/**
 * Provides the layout resource ids for the ad view holders.
 */
public final class AdsSettings extends AdViewHolderFactory
{
    public AdsSettings()
    {
        // The ids must stay in the order AdLayoutConfig expects. The second and third ids are the
        // same.
        super(new AdLayoutConfig(2131689951, R.style.AdCard, R.style.AdCard, R.layout.ad_feed_admob_app_install_large_card, R.layout.ad_feed_admob_content_medium_card, R.layout.ad_feed_admob_app_install_small_card,
                R.layout.ad_feed_admob_content_small_card, R.layout.ad_feed_sized_large_card, R.layout.ad_feed_sized_medium_card, R.layout.ad_feed_sized_small_card, R.layout.ad_feed_native_large_card, R.layout.ad_feed_native_small_card, R.layout.ad_feed_mintegral_large_card,
                R.layout.ad_feed_mintegral_small_card, R.layout.ad_feed_yandex_app_install_large_card, R.layout.ad_feed_yandex_content_medium_card, R.layout.ad_feed_yandex_app_install_small_card, R.layout.ad_feed_yandex_content_small_card, R.layout.ad_feed_mytarget_large_card, R.layout.ad_feed_mytarget_small_card,
                R.layout.ad_feed_partner_large_card, R.layout.ad_feed_partner_small_card, R.layout.ad_feed_sponsored_large_card, R.layout.ad_feed_sponsored_small_card), true);
    }
}
