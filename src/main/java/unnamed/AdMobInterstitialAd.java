package unnamed;

import com.google.android.gms.ads.InterstitialAd;

/**
 * An AdMob interstitial as a feed ad item: setting its load callback shows it.
 */
final class AdMobInterstitialAd extends ActivityAd {
    private final InterstitialAd adView;

    AdMobInterstitialAd(InterstitialAd adView, ShowFlags flags, int id, AdProviderConfig config) {
        super(flags, null, id, config);
        this.adView = adView;
    }

    @Override
    public void setLoadCallback(AdEventHandler callback) {
        super.setLoadCallback(callback);
        adView.show();
    }

    @Override
    protected boolean isReady() {
        return adView.isLoaded();
    }

    @Override
    public void markClosed() {
        super.markClosed();
        adView.setAdListener(null);
    }
}
